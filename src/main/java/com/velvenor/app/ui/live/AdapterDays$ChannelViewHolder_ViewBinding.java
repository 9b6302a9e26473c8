/*
 * Binds a day row's three views to an AdapterDays.ChannelViewHolder and routes clicks on the row
 * container to the holder's play method. unbind clears the fields and removes the click listener,
 * and it throws if it is called a second time.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class AdapterDays$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterDays.ChannelViewHolder target;

  /**
   * Keeps the clicked view after the constructor returns so that unbind can detach its listener.
   */
  private View view7f0a022a;

  public AdapterDays$ChannelViewHolder_ViewBinding(final AdapterDays.ChannelViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view serves as both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    view7f0a022a = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive close together; each
    // click it accepts calls target.play().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.tv_channel_day = Utils.findRequiredViewAsType(source, R.id.tv_channel_day, "field 'tv_channel_day'", TextView.class);
    target.tv_channel_day2 = Utils.findRequiredViewAsType(source, R.id.tv_channel_day2, "field 'tv_channel_day2'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterDays.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_day = null;
    target.tv_channel_day2 = null;

    // Removing the listener ends the link from the view back to the holder. This runs after the
    // fields are cleared and before the reference is dropped.
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
  }
}
