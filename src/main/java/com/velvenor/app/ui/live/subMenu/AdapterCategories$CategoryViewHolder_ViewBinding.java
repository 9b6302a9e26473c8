/*
 * Connects the views of one category row to the fields of an AdapterCategories.CategoryViewHolder.
 * The constructor resolves each required child view by id and stores it in the holder. It also
 * attaches a debounced click listener on the row container that calls play. unbind nulls those
 * fields and detaches the listener, and throws if called a second time.
 */
package com.velvenor.app.ui.live.subMenu;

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

public class AdapterCategories$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value after unbind marks the binding as released.
   */
  private AdapterCategories.CategoryViewHolder target;

  /**
   * Held so unbind can detach the listener even after the holder field is cleared.
   */
  private View linearChannelItemView;

  @UiThread
  public AdapterCategories$CategoryViewHolder_ViewBinding(
      final AdapterCategories.CategoryViewHolder target, View source) {
    this.target = target;

    View view;
    // The description is used in the error message if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    linearChannelItemView = view;
    // Repeated clicks that arrive before the first is handled are dropped, so a double tap calls
    // play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
    // The shared img_channel_image_item id is stored under the holder's categoryIcon name.
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'categoryIcon'", ImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.lockImg, "field 'lockImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCategories.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_name_item = null;
    target.categoryIcon = null;
    target.lockImg = null;

    // The listener closes over target, so it is removed to let the released holder be collected.
    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView = null;
  }
}
