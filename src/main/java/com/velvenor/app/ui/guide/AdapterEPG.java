/*
 * Shows a channel's programme guide as a list of rows, one per EpgListing, each with start and end
 * times and an archive marker. The host supplies the listings, the index of the row to focus, a
 * callback and a parent position. onBindViewHolder fills each row and installs click and focus
 * listeners that report back through IEpgListingsCallback. scrollToPosition is shared state: the
 * row whose position equals it requests focus when bound, and focusing any row moves it there.
 */
package com.velvenor.app.ui.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.app.R;
import com.velvenor.app.data.model.guide.EpgListing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterEPG extends RecyclerView.Adapter<AdapterEPG.EpgListingViewHolder> {
    private Context mContext;
    private IEpgListingsCallback iEpgListingsCallback;
    private ArrayList<EpgListing> epgListings;
    /**
     * Index of the row that should take focus when bound. A value of -1, or any value outside the
     * list, matches no row, so no row requests focus.
     */
    private int scrollToPosition;
    private int currentIndex;
    /**
     * Not read by the adapter itself; it is only handed back as the third argument of
     * playEpgListing.
     */
    private int parentPosition;

    public AdapterEPG(Context mContext, ArrayList<EpgListing> channelGuide, int position, IEpgListingsCallback iEpgListingsCallback, int parentPosition) {
        this.mContext = mContext;
        this.epgListings = channelGuide;
        this.scrollToPosition = position;
        this.iEpgListingsCallback = iEpgListingsCallback;
        this.parentPosition = parentPosition;
    }

    public void setScrollToPosition(int pos) {
        this.scrollToPosition = pos;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public EpgListingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_channel_epg_item_tv, viewGroup, false);
        return new EpgListingViewHolder(view);
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull EpgListingViewHolder epgListingViewHolder, int position) {
        EpgListing epg = epgListings.get(position);
        epgListingViewHolder.epg_name.setText(epg.getTitle());
        // Timestamps are strings of epoch seconds, and parseLong throws on a null or non-numeric
        // value. Multiplying by 1000 turns seconds into the milliseconds Date expects; for
        // example, 90 seconds becomes 90000 ms.
        long start = Long.parseLong(epg.getStartTimestamp());
        Date dateStart = new Date(start * 1000L);
        // Uses a twelve-hour clock with AM/PM in the device's default time zone. The English
        // locale keeps the AM/PM marker in English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a",
                new Locale("en"));
        String time_s = simpleDateFormat.format(dateStart);
        epgListingViewHolder.epg_time_s.setText(time_s);
        long stop = Long.parseLong(epg.getStopTimestamp());
        Date dateStop = new Date(stop * 1000L);
        String time_e = simpleDateFormat.format(dateStop);
        epgListingViewHolder.epg_time_e.setText(time_e);
        // A has_archive value of exactly 1 is the only one that makes a row playable. That flag
        // drives the icon, the click handling and the focus background.
        boolean clickable = epg.getHas_archive() == 1;

        if (clickable) {
            epgListingViewHolder.timeShift.setVisibility(View.VISIBLE);
            epgListingViewHolder.epg_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_access_time_24, 0, 0, 0);
        } else {
            epgListingViewHolder.timeShift.setVisibility(View.GONE);
            epgListingViewHolder.epg_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A new listener is set on every bind, replacing the one from the row's previous item, and
        // it captures this item's epg and position.
        epgListingViewHolder.linear_epg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    iEpgListingsCallback.playEpgListing(epg, position, parentPosition);
                }
            }
        });
        epgListingViewHolder.linear_epg_item.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                currentIndex = position;
                // Moving focus to a row makes it the scroll target, so a later rebind refocuses
                // the same row.
                scrollToPosition = position;
                if (clickable) {
                    // On focus, playable rows get the plain guide background and other rows a red
                    // border. Losing focus resets either kind to the neutral border.
                    epgListingViewHolder.linear_epg_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.guide_background));
                } else {
                    epgListingViewHolder.linear_epg_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.guide_background_border_red));
                }

                if (epgListings.size() > 0) {
                    iEpgListingsCallback.focusEpgListing(epgListings.get(position), position);
                }
            } else {
                epgListingViewHolder.linear_epg_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.guide_background_border));
            }
        });

        // Placed after the listeners are set, so that a focus change caused by requestFocus goes
        // through the new focus listener.
        if (scrollToPosition == position) {
            epgListingViewHolder.linear_epg_item.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return epgListings.size();
    }


    public int getScrollToPosition() {
        return scrollToPosition;
    }

    class EpgListingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.epg_name)
        TextView epg_name;
        @BindView(R.id.epg_time_s)
        TextView epg_time_s;
        @BindView(R.id.epg_time_e)
        TextView epg_time_e;
        @BindView(R.id.linear_epg_item)
        ConstraintLayout linear_epg_item;
        @BindView(R.id.is_archive)
        ImageView timeShift;

        EpgListingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface IEpgListingsCallback {
        void playEpgListing(EpgListing epg, int pos, int parentPos);

        void focusEpgListing(EpgListing listing, int position);
    }
}
