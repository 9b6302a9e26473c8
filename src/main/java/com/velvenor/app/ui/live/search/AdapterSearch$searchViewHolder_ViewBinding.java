/*
 * Connects the views of one search result row to the fields of an AdapterSearch.searchViewHolder.
 * The constructor looks up each child view by id, casts it to its expected widget type and stores
 * it in the holder. It also puts a debounced click listener on the row container that calls the
 * holder's play method. unbind reverses this: it nulls the holder fields and removes the listener.
 * It may run only once per binding.
 */
package com.velvenor.app.ui.live.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class AdapterSearch$searchViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released and makes a second
   * unbind call fail.
   */
  private AdapterSearch.searchViewHolder target;

  /**
   * Kept apart from the holder field so unbind can still reach the view and remove its click
   * listener after the holder field has been nulled.
   */
  private View linearChannelItemView;

  @UiThread
  public AdapterSearch$searchViewHolder_ViewBinding(final AdapterSearch.searchViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, for the error
    // raised when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    linearChannelItemView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one quick double tap runs play only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.tv_channel_num_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.img_channel_star_item = Utils.findRequiredViewAsType(source, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
    // The view with id is_archive goes into the holder's timeShift field; the description string
    // uses the field name, not the id.
    target.timeShift = Utils.findRequiredViewAsType(source, R.id.is_archive, "field 'timeShift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSearch.searchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_num_item = null;
    target.img_channel_image_item = null;
    target.img_channel_star_item = null;
    target.tv_channel_name_item = null;
    target.timeShift = null;

    // The listener captures target, so it is removed before the view reference is dropped;
    // otherwise the row view would keep the released holder reachable.
    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView = null;
  }
}
