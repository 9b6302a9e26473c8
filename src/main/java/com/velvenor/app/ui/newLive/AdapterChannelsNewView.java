/*
 * Shows live channels in a RecyclerView list whose row layout depends on the device type, and
 * filters that list by a name-prefix search. The adapter keeps the full list in channels and the
 * displayed list in FilteredData. Binding, item count and click callbacks read FilteredData, while
 * the filter reads channels and replaces FilteredData. scrollToPosition marks the row that takes
 * focus when it is bound, and it is updated by focus changes, clicks and the setScrollToPosition
 * methods. searchMode suppresses that focus request from the moment getFilter is called until
 * setChannels resets it.
 */
package com.velvenor.app.ui.newLive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvenor.app.R;
import com.velvenor.app.data.model.live.ChannelModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterChannelsNewView
        extends RecyclerView.Adapter<AdapterChannelsNewView.ChannelViewHolder>
        implements Filterable {

    private Context mContext;
    /**
     * Full, unfiltered list that every search runs against.
     */
    private ArrayList<ChannelModel> channels;
    /**
     * List actually displayed; it starts as the same instance as channels and is replaced by each
     * filter result.
     */
    private ArrayList<ChannelModel> FilteredData;
    /**
     * Captured in onAttachedToRecyclerView, and both setScrollToPosition methods call it, so they
     * work only after the adapter is attached.
     */
    private RecyclerView.LayoutManager layoutManager;
    private IChannelsCallback iChannelsCallback;
    /**
     * Index into the displayed list of the row that requests focus when bound; for example,
     * clicking the sixth row sets it to 5.
     */
    private int scrollToPosition = 0;
    private int clickedPosition = 0;
    /**
     * While true, onBindViewHolder skips the focus request.
     */
    private boolean searchMode = false;

    /**
     * Compared with the device_type integer resource returned by getDeviceType.
     */
    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_TV = 1;
    public static final int DEVICE_TYPE_TABLET = 2;


    public AdapterChannelsNewView(Context mContext, ArrayList<ChannelModel> channels, IChannelsCallback iChannelsCallback) {
        this.mContext = mContext;
        this.channels = channels;
        this.FilteredData = channels;
        this.iChannelsCallback = iChannelsCallback;
    }

    /**
     * Points both lists at the new instance and leaves search mode. It does not call
     * notifyDataSetChanged, so rows update only when the adapter is notified elsewhere.
     */
    public void setChannels(ArrayList<ChannelModel> channels) {
        this.channels = channels;
        this.FilteredData = channels;
        searchMode = false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Sets the focus target and scrolls to it. clickedPosition follows the new value here, whereas
     * setScrollToPosition2 sets clickedPosition to -1.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = scrollToPosition;
        layoutManager.scrollToPosition(scrollToPosition);
    }


    public void setScrollToPosition2(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = -1;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    /**
     * A device without a touchscreen is treated as a TV whatever the resource says; otherwise the
     * device_type resource decides, so a value of 0 selects the phone layout.
     */
    public static int getDeviceType(Context mContext) {
        boolean isTouchscreen = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        int deviceType = mContext.getResources().getInteger(R.integer.device_type);
        if (isTouchscreen)
            return deviceType;
        else
            return DEVICE_TYPE_TV;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The device type is checked again for every new holder; the view type argument is not
        // used.
        int deviceType = getDeviceType(mContext);
        switch (deviceType) {
            case DEVICE_TYPE_TV:
            case DEVICE_TYPE_TABLET:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_tv, viewGroup, false));
            case DEVICE_TYPE_PHONE:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_phone, viewGroup, false));
            // Any unrecognised type gets the TV layout, the same as TV and tablet.
            default:
                return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_new_live_tv, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder channelViewHolder, int position) {
        // Position indexes FilteredData, so during a search position 0 is the first match, not the
        // first channel.
        ChannelModel channel = FilteredData.get(position);
        channelViewHolder.tv_channel_name_item.setText(channel.getName());


        // Icons show the app logo while loading, and both the source and the resized images are
        // cached on disk.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(channel.getStreamIcon()).apply(options).into(channelViewHolder.img_channel_image_item);


        // Favorite is stored as an int; only 1 shows the star, and any other value hides it.
        if (channel.getFavorite() == 1)
            channelViewHolder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            channelViewHolder.img_channel_star_item.setVisibility(View.GONE);


        // After setScrollToPosition scrolls the target row into view, binding that row requests
        // focus here.
        if (scrollToPosition == position && searchMode == false)
            channelViewHolder.linear_channel_item.requestFocus();

        if (channel.getFavorite() == 1)
            channelViewHolder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            channelViewHolder.img_channel_star_item.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so the count shrinks to the number of search matches.
        return FilteredData.size();
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    @Override
    public Filter getFilter() {
        // Search mode begins as soon as the filter is obtained, not when a query runs, and it
        // lasts until setChannels.
        searchMode = true;
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // The query is matched as a case-insensitive prefix, so "bb" matches "BBC One" but
                // not "The BBC".
                String charString = charSequence.toString();
                ArrayList<ChannelModel> filtered;

                // An empty query gives the full list, so clearing the search shows every channel
                // again.
                if (charString.isEmpty()) {
                    // The full list is passed as the same instance, not as a copy.
                    filtered = channels;
                } else {
                    ArrayList<ChannelModel> filteredList = new ArrayList<>();
                    for (ChannelModel row : channels) {
                        // name match condition: channel names starting with the query
                        if (row.getName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filtered = filteredList;
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                // Only values is set; the result count keeps its default.
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread, so swapping the list and notifying here keeps adapter changes on the UI
                // thread.
                FilteredData = (ArrayList<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Positions passed to these methods are indexes into the displayed list, which may be
     * filtered.
     */
    public interface IChannelsCallback {
        public void playChannel(ChannelModel channelModel, int position);

        public void longClickChannel(ChannelModel channelModel, int position);
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // On focus, the star is tinted white, the row gets the focused background, and the row
            // becomes scrollToPosition so that rebinding returns focus to it.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {

                Log.i("ZalApp", "begin");
                focusView(img_channel_star_item, hasFocus);

                if (hasFocus) {
                    scrollToPosition = getAdapterPosition();
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused2));
                    Log.i("ZalApp", "true");
                } else {
                    Log.i("ZalApp", "false");
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            // -1 means the holder has no current adapter position, for example while the data set
            // is changing, so the click is ignored.
            if (getAdapterPosition() == -1) return;
            clickedPosition = getAdapterPosition();
            scrollToPosition = getAdapterPosition();
            // The channel is taken from FilteredData so that it matches the row as shown during a
            // search.
            iChannelsCallback.playChannel(FilteredData.get(getAdapterPosition()), getAdapterPosition());
        }

        @OnLongClick(R.id.linear_channel_item)
        void LongClick() {
            if (getAdapterPosition() == -1) return;
            scrollToPosition = getAdapterPosition();
            iChannelsCallback.longClickChannel(FilteredData.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * White marks the star on the focused row and the accent colour marks it on unfocused rows.
     */
    private void focusView(ImageView starIcon, Boolean isFocused) {
        if (isFocused) {
            starIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(starIcon.getContext(), R.color.colorWhite)));
        } else {
            starIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(starIcon.getContext(), R.color.colorAccent)));
        }
    }

}
