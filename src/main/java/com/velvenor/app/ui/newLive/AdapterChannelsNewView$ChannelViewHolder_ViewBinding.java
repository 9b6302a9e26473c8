/*
 * Wires a ChannelViewHolder to its inflated row. It looks up four required views by id, stores
 * them in the holder's fields, and attaches click and long-click listeners to the row container
 * that forward to the holder's play and LongClick methods. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.velvenor.app.ui.newLive;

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

public class AdapterChannelsNewView$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterChannelsNewView.ChannelViewHolder target;

  private View linear_channel_itemView;

  @UiThread
  public AdapterChannelsNewView$ChannelViewHolder_ViewBinding(final AdapterChannelsNewView.ChannelViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description names every binding that depends on this view, so a missing id reports all
    // of them in the failure message.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'LongClick'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    // Kept so unbind can detach both listeners after the holder's own field has been cleared.
    linear_channel_itemView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.LongClick();
        // Returning true consumes the long press, so no click is also delivered when the finger
        // lifts.
        return true;
      }
    });
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.img_channel_star_item = Utils.findRequiredViewAsType(source, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChannelsNewView.ChannelViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.img_channel_image_item = null;
    target.img_channel_star_item = null;
    target.tv_channel_name_item = null;

    linear_channel_itemView.setOnClickListener(null);
    linear_channel_itemView.setOnLongClickListener(null);
    linear_channel_itemView = null;
  }
}
