/*
 * Fills a RecyclerView with channel rows and reports row focus, taps and long presses to an
 * IChannelsCallback. onBindViewHolder draws each ChannelModel and picks the row's background; the
 * holder's focus listener then changes that background as focus moves. currentView decides whether
 * rows can take focus, scrollToPosition marks the row that grabs focus when bound, and
 * currentChannel marks the playing channel with its own background. The holder is an inner class
 * and writes scrollToPosition and currentChannel directly, so the adapter and its holders share
 * that state.
 */
package com.velvenor.app.ui.live.subMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velvenor.app.utils.ExtenstionsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> {


    private final Context mContext;
    private ArrayList<ChannelModel> channels;
    private String currentView = "";
    /**
     * Each callback gets the ChannelModel with its adapter position: ChannelHasFocus on focus
     * gain, channelFavorite on long press, playChannel on tap.
     */
    public interface IChannelsCallback {
        void ChannelHasFocus(ChannelModel channel, int index);

        void channelFavorite(ChannelModel currentChannel, int position);

        void playChannel(ChannelModel currentChannel, int position);
    }

    private int currentIndex;
    private ChannelModel currentChannel;
    /**
     * Row that asks for focus when bound; each row that gains focus moves it there, so a rebind
     * returns focus to the last focused row.
     */
    private int scrollToPosition;
    private IChannelsCallback iChannelsCallback;

    /**
     * Shared by every row icon: fit inside the view, show default_icon until the image loads, and
     * cache on disk.
     */
    RequestOptions options = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);


    /**
     * currentChannel may be null, in which case no row gets the playing highlight.
     */
    public AdapterChannels(Context mContext, ArrayList<ChannelModel> channels, ChannelModel currentChannel,  String currentView, int scrollToPosition, IChannelsCallback iChannelsCallback) {
        this.mContext = mContext;
        this.channels = channels;
        this.currentView = currentView;
        this.currentChannel = currentChannel;
        this.scrollToPosition = scrollToPosition;
        this.iChannelsCallback = iChannelsCallback;
    }

    /**
     * Only stores the value; a row picks it up on its next bind, so focus moves only after a
     * notify call.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChannelViewHolder channelViewHolder;
        int deviceType = ExtenstionsKt.getDeviceType(mContext);
        // every device type uses the TV item layout
        switch (deviceType) {
            case 0:
            case 1:
            case 2:
            default:
                // attachToRoot is false because RecyclerView attaches the row itself.
                channelViewHolder= new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_sub_menu_tv, parent, false));;
                break;
        }
        return channelViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        final ChannelModel model = channels.get(position);
        // Each bind first resets to the normal background, since a recycled row keeps whatever it
        // last showed; the checks below may override it.
        holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
        // "000" pads to at least three digits: 7 becomes "007", 42 becomes "042", and 1234 stays
        // "1234".
        DecimalFormat df = new DecimalFormat("000");
        String num_formatted = df.format(model.getNum());
        holder.tv_channel_num_item.setText(num_formatted);
        holder.tv_channel_name_item.setText(String.valueOf(model.getName()));
        Glide.with(mContext).load(model.getStreamIcon()).apply(options).into(holder.img_channel_image_item);

        // Only the value 1 shows the star; any other value hides it with GONE, so it takes no
        // space.
        if (model.getFavorite() == 1)
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            holder.img_channel_star_item.setVisibility(View.GONE);

        // Rows can take focus only while currentView is "sub_menu_cha" or "player"; in any other
        // state, focus navigation skips them.
        if (currentView.equals("sub_menu_cha") || currentView.equals("player"))
            holder.linear_channel_item.setFocusable(true);
        else holder.linear_channel_item.setFocusable(false);

        // Focus is requested only for the scrollToPosition row and only in those same two views.
        if (scrollToPosition==position && (currentView.equals("sub_menu_cha") || currentView.equals("player"))) {
            holder.linear_channel_item.requestFocus();
        }
        if (model.getTvArchive()==1)
            holder.timeShift.setVisibility(View.VISIBLE);
        else
            holder.timeShift.setVisibility(View.GONE);

        // The playing channel is matched with ChannelModel.equals, so whatever that compares
        // decides which row gets item_channel_new_style_focused.
        if (currentChannel!=null && model.equals(currentChannel)) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_new_style_focused));
        }
        // This runs last, so a focused row shows the focused style even when it is also the
        // playing channel.
        if (holder.linear_channel_item.hasFocus()) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_focused));
        }
    }


    @Override
    public int getItemCount() {
        return channels.size();
    }


    /**
     * Like setScrollToPosition, the highlight moves only when rows are bound again.
     */
    public void setCurrentChannel(ChannelModel currentChannel) {
        this.currentChannel = currentChannel;
    }
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.is_archive)
        ImageView timeShift;

        ChannelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gaining focus sets the focused style and reports the channel. Losing focus restores
            // the playing or normal background.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i("ZalApp", "begin");
                if (hasFocus) {
                    // Both fields follow focus, so the next bind of this position pulls focus back
                    // to it.
                    currentIndex = getAdapterPosition();
                    scrollToPosition = getAdapterPosition();
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_focused));
                    // getAdapterPosition returns -1 while the row has no position, for example
                    // after removal; the callback is skipped then, so channels.get(-1) is never
                    // called.
                    if (getAdapterPosition() > -1)
                    {
                        iChannelsCallback.ChannelHasFocus(channels.get(getAdapterPosition()), getAdapterPosition());
                    }
                    Log.i("ZalApp", "true");
                }
                else {
                    Log.i("ZalApp", "false"
                    );
                    if (getAdapterPosition()>-1)
                    {
                        // On focus loss the current channel goes back to its playing highlight and
                        // every other row to normal; with no valid position the row always goes to
                        // normal.
                        if (currentChannel!=null && channels.get(getAdapterPosition()).equals(currentChannel)) {
                            linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_new_style_focused));
                        }
                        else linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_normal));

                    }
                    else
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_normal));
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void play(){
            // A tap on a row with no adapter position is ignored.
            if (getAdapterPosition() == -1) return;

            // playChannel runs before currentChannel changes, so during that callback the adapter
            // still holds the previous channel; notifyDataSetChanged then rebinds every row to
            // move the highlight.
            iChannelsCallback.playChannel(channels.get(getAdapterPosition()), getAdapterPosition());
            currentChannel = channels.get(getAdapterPosition());
            notifyDataSetChanged();
        }
        @OnLongClick(R.id.linear_channel_item)
        boolean channelFavorite(){
            // Returns true even with no position, so a long press is always consumed and never
            // followed by a tap.
            if (getAdapterPosition() == -1) return true;
            iChannelsCallback.channelFavorite(channels.get(getAdapterPosition()), getAdapterPosition());
            return true;

        }
    }


    public String getCurrentView() {
        return currentView;
    }

    /**
     * currentView is read only in onBindViewHolder, so a change shows on the next rebind.
     */
    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }




    public int getScrollToPosition()
    {
        return scrollToPosition;
    }






}
