/*
 * Wires a MoviesCategoriesViewHolder to its inflated row. It looks up the name text, the icon and
 * two containers by id, stores them in the holder, and attaches a click listener to the outer
 * container that calls clicked. unbind clears those fields and the listener, and it throws if
 * called a second time.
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

import com.newtourovod.app.R;

public class AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding implements Unbinder {
  private AdapterLiveCategories.MoviesCategoriesViewHolder target;

  private View layoutView;

  @UiThread
  public AdapterLiveCategories$MoviesCategoriesViewHolder_ViewBinding(
      final AdapterLiveCategories.MoviesCategoriesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_movie_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
    // This view backs both the layout field and the click handler, so it is fetched once and then
    // cast for the field.
    view = Utils.findRequiredView(source, com.velvenor.app.R.id.layout, "field 'layout' and method 'clicked'");
    target.layout = Utils.castView(view, com.velvenor.app.R.id.layout, "field 'layout'", LinearLayout.class);
    // Held so unbind can remove the listener after the holder's reference has been cleared.
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, com.velvenor.app.R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.categoryIcon, "field 'categoryIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLiveCategories.MoviesCategoriesViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_movie_category_name_item = null;
    target.layout = null;
    target.layout2 = null;
    target.categoryIcon = null;

    // Removing the listener stops a click on a detached row from reaching the holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
