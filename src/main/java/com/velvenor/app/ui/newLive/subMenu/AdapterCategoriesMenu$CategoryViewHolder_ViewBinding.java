/*
 * Connects a CategoryViewHolder to the views of one category row. The constructor looks up each
 * required view by id, stores it in the holder, and routes clicks on the row container to play and
 * long clicks to ReOrderFun. unbind reverses this and may run only once.
 */
package com.velvenor.app.ui.newLive.subMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class AdapterCategoriesMenu$CategoryViewHolder_ViewBinding implements Unbinder {
  private AdapterCategoriesMenu.CategoryViewHolder target;

  private View view7f0a022a;

  public AdapterCategoriesMenu$CategoryViewHolder_ViewBinding(
      final AdapterCategoriesMenu.CategoryViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names the field and
    // both methods.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'ReOrderFun'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    view7f0a022a = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so rapid taps call
    // play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // ReOrderFun always returns true, so the long press counts as consumed and no click
        // follows it.
        return target.ReOrderFun();
      }
    });
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
    target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.lockImg, "field 'lockImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterCategoriesMenu.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_name_item = null;
    target.img_channel_image_item = null;
    target.lockImg = null;

    // Removing the listeners drops their references to target.
    view7f0a022a.setOnClickListener(null);
    view7f0a022a.setOnLongClickListener(null);
    view7f0a022a = null;
  }
}
