/*
 * Shows EPG listings as rows with a title, a 12-hour start time and a play icon shown only for
 * archived items. A click plays an item only when it is archived, through
 * IEpgListingsCallback.playEpgListing, and a row gaining focus reports the listing through
 * epgItemFocused. scrollToPosition picks the row drawn in the accent color and, while currentView
 * is "epg_List", the row that requests focus on bind. The RecyclerView captured in
 * onAttachedToRecyclerView lets setScrollToPosition scroll the list as well as store the index.
 */
package com.velvenor.app.ui.live;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.app.R;
import com.velvenor.app.data.model.guide.EpgListing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterEpg extends RecyclerView.Adapter<AdapterEpg.EpgViewHolder> {
    /**
     * Stays null until the adapter is attached, and until then setScrollToPosition only stores the
     * index.
     */
    RecyclerView recyclerView;
    private Context mContext;
    private ArrayList<EpgListing> data;
    private IEpgListingsCallback iEpgListingsCallback;
    private int scrollToPosition = 0;
    private String currentView = "";

    public AdapterEpg(Context context, ArrayList<EpgListing> channelGuide, IEpgListingsCallback iEpgListingsCallback) {
        this.mContext = context;
        this.data = channelGuide;
        this.iEpgListingsCallback = iEpgListingsCallback;
    }

    @Override
    public AdapterEpg.EpgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterEpg.EpgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_epg_live_channel2, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterEpg.EpgViewHolder holder, final int position) {
        final EpgListing model = data.get(position);
        holder.egpTitle.setText(model.getTitle());
        // The timestamp string is parsed as seconds; Long.parseLong makes the product a long, so
        // "3600" becomes 3600000 milliseconds. Text that is not a number throws
        // NumberFormatException. The time shown follows the device's default time zone.
        String time = new SimpleDateFormat("hh:mm a", new Locale("en")).format(Long.parseLong(model.getStartTimestamp()) * 1000);

        holder.epgStart.setText(time);
        // Only the value 1 counts as archived; any other value hides the play icon.
        final boolean hasArchive = model.getHas_archive() == 1;
        if (hasArchive) {
            holder.playEpg.setVisibility(View.VISIBLE);
        } else {
            holder.playEpg.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so it always holds this position's model and
        // archive flag. A click on a listing that is not archived does nothing.
        holder.epgItemContent.setOnClickListener(view -> {
                    if (hasArchive)
                        iEpgListingsCallback.playEpgListing(model);
                }
        );
        if (position == scrollToPosition) {
            holder.egpTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent2));
            holder.epgStart.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent2));
        } else {
            holder.egpTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            holder.epgStart.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

        }
        // Rows take focus only in "epg_List" mode; otherwise key navigation skips them.
        if (currentView.equals("epg_List")) {
            holder.epgItemContent.setFocusable(true);
            if (position == scrollToPosition) {
                holder.epgItemContent.requestFocus();
            }

        } else {
            holder.epgItemContent.setFocusable(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    /**
     * Scrolls first when attached, then stores the index. There is no notify, so colors and focus
     * change only when rows are next bound.
     */
    public void setScrollToPosition(int position) {
        if (recyclerView != null)
            recyclerView.scrollToPosition(position);
        this.scrollToPosition = position;
    }

    /**
     * The new list is kept as given and every row is rebound; scrollToPosition is not reset.
     */
    public void setData(final ArrayList<EpgListing> epgListings) {
        this.data = epgListings;
        notifyDataSetChanged();
    }

    public interface IEpgListingsCallback {
        void epgItemFocused(EpgListing epgListing);

        void playEpgListing(EpgListing epgListing);
    }

    class EpgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.egpTitle)
        TextView egpTitle;
        @BindView(R.id.epgStart)
        TextView epgStart;
        @BindView(R.id.epgItemContent)
        LinearLayout epgItemContent;
        @BindView(R.id.playEpg)
        ImageView playEpg;

        EpgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Focus only changes the background here. Text turns white on gaining focus and is not
            // reset on losing it, so the accent color returns only when the row is bound again.
            epgItemContent.setOnFocusChangeListener((view1, hasFocus) -> {
                Log.i("ZalApp", "begin");
                if (hasFocus) {

                    // Skips the callback while the holder has no adapter position (-1), so
                    // data.get is never called with -1.
                    if (getAdapterPosition() > -1) {
                        iEpgListingsCallback.epgItemFocused(data.get(getAdapterPosition()));
                    }
                    epgItemContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
                    egpTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    epgStart.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

                } else {
                    epgItemContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                }
            });


        }
    }
}
