/*
 * Shows a list of GuideDayModel days as rows, each with a short weekday and a month-day label, and
 * reports the chosen day through IChannelsCallback.dayClicked. The highlight and focus state live
 * in adapter fields that the inner holder also writes. scrollToPosition marks the row drawn as
 * highlighted and, while currentView is "EPGDAYS", the row that asks for focus when bound.
 * currentDay is set by a click and selectedDay by setSelectedDay. A row that gains focus also
 * updates scrollToPosition and calls the callback, so moving focus alone reports a day.
 */
package com.velvenor.app.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.app.R;
import com.velvenor.app.data.model.GuideDayModel;
import com.velvenor.app.utils.ExtenstionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterDays extends RecyclerView.Adapter<AdapterDays.ChannelViewHolder> {

    private final Context mContext;
    /**
     * Read only when a row loses focus, to decide whether that row keeps the highlighted
     * background.
     */
    private GuideDayModel selectedDay;
    /**
     * Set by play() and compared by equals against each bound model, so equality is decided by
     * GuideDayModel.equals.
     */
    private GuideDayModel currentDay;
    private ArrayList<GuideDayModel> days;
    /**
     * Starts at 0, so the first row is highlighted until a caller or a focus change moves it.
     */
    private int scrollToPosition = 0;
    private int currentIndex;
    private AdapterDays.IChannelsCallback iChannelsCallback;
    /**
     * Starts empty, so rows stay unfocusable until setCurrentView("EPGDAYS") is called and the
     * rows are bound again.
     */
    private String currentView = "";
    /**
     * Both formatters use English names whatever the device locale. weekdayFormatter gives the short
     * weekday and monthDayFormatter gives the month and day.
     */
    SimpleDateFormat weekdayFormatter = new SimpleDateFormat("EEE", new Locale("en"));

    SimpleDateFormat monthDayFormatter = new SimpleDateFormat("MMM d", new Locale("en"));

    /**
     * The list is kept as given and read at every bind, count and focus change.
     */
    public AdapterDays(Context context, ArrayList<GuideDayModel> data, AdapterDays.IChannelsCallback iChannelsCallback) {
        this.mContext = context;
        days = data;
        this.iChannelsCallback = iChannelsCallback;
    }

    /**
     * Only stores the value and does not notify or scroll, so it takes effect when rows are next
     * bound.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public AdapterDays.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every branch inflates the same layout, so the result does not depend on the device type.
        switch (ExtenstionsKt.getDeviceType(mContext)) {
            case 0:
                return new AdapterDays.ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
            case 2:
            case 1:
                return new AdapterDays.ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
            default:
                return new AdapterDays.ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(AdapterDays.ChannelViewHolder holder, final int position) {
        final GuideDayModel model = days.get(position);
        holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
        // getStartTime is taken as seconds and multiplied by 1000L into milliseconds as a long;
        // for example 1700000000 becomes 1700000000000 before it is formatted.
        holder.tv_channel_day.setText(weekdayFormatter.format(new Date(model.getStartTime() * 1000L)));
        holder.tv_channel_day2.setText(monthDayFormatter.format(new Date(model.getStartTime() * 1000L)));
        if (currentDay != null) {
            if (model.equals(currentDay)) {
                holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));

            }
        }


        // From here the row at scrollToPosition gets item_channel_new_style_focused and every
        // other row gets item_small_dialog_normal. A row that currently holds focus then ends on
        // item_channel_style_focused.
        if (position == scrollToPosition) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));

        } else {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_small_dialog_normal));
        }
        if (holder.linear_channel_item.hasFocus()) {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
        }
        // In "EPGDAYS" mode the row at scrollToPosition requests focus. If it gains focus, the
        // holder's focus listener runs, which rewrites scrollToPosition and calls dayClicked.
        if (currentView.equals("EPGDAYS")) {
            holder.linear_channel_item.setFocusable(true);
            if (position == scrollToPosition) {
                holder.linear_channel_item.requestFocus();
            }

        } else {
            // In any other mode the rows cannot take focus, so key navigation skips this list.
            holder.linear_channel_item.setFocusable(false);
        }

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setSelectedDay(GuideDayModel selectedDay) {
        this.selectedDay = selectedDay;
    }

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    /**
     * Rebinds every row but keeps scrollToPosition. If the new list is shorter, no row may match
     * that position, and then none gets the scrollToPosition highlight.
     */
    public void setData(ArrayList<GuideDayModel> data) {
        days = data;
        notifyDataSetChanged();
    }

    /**
     * Called both from a row gaining focus and from play(), so one user action can report the same
     * day more than once.
     */
    public interface IChannelsCallback {
        void dayClicked(GuideDayModel guideDayModel, int position);
    }

    /**
     * Declared as an inner, non-static class so that its listeners can read and write the
     * adapter's fields and call notifyDataSetChanged.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_day)
        TextView tv_channel_day;
        @BindView(R.id.tv_channel_day2)
        TextView tv_channel_day2;

        ChannelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            linear_channel_item.setOnFocusChangeListener((view1, hasFocus) -> {
                if (hasFocus) {
                    // getAdapterPosition returns -1 while the holder has no position; only the
                    // list lookup and the callback below check for that.
                    currentIndex = getAdapterPosition();
                    scrollToPosition = getAdapterPosition();
                    // Sets this row's background directly without a notify, so no other row is
                    // redrawn.
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
                    if (getAdapterPosition() > -1) {
                        iChannelsCallback.dayClicked(days.get(getAdapterPosition()), getAdapterPosition());
                    }

                } else {

                    // After losing focus, the row keeps the highlight only when it equals
                    // selectedDay.
                    if (getAdapterPosition() > -1) {
                        if (selectedDay != null) {
                            if (days.get(getAdapterPosition()).equals(selectedDay)) {
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_new_style_focused));
                            } else {
                                linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                            }
                        } else {
                            linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                        }

                    } else {
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                    }

                }
            });


        }

        /**
         * Does nothing while the holder has no adapter position (-1). Records the clicked day as
         * currentDay and rebinds all rows.
         */
        @OnClick(R.id.linear_channel_item)
        void play() {
            if (getAdapterPosition() == -1) return;

            iChannelsCallback.dayClicked(days.get(getAdapterPosition()), getAdapterPosition());

            // Reads the day again at the current position after the callback, then rebinds every
            // row so the new currentDay is compared in onBindViewHolder.
            currentDay = days.get(getAdapterPosition());
            notifyDataSetChanged();

        }
    }
}
