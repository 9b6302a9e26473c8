/*
 * Binds four views of an AdapterEpg.EpgViewHolder from its item layout, and unbind sets all four
 * fields back to null. A missing id or a wrong view class fails in the constructor. A second
 * unbind throws IllegalStateException.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class AdapterEpg$EpgViewHolder_ViewBinding implements Unbinder {
  private AdapterEpg.EpgViewHolder target;

  /**
   * The title uses the id egpTitle, as written, both for the field and for the lookup.
   */
  public AdapterEpg$EpgViewHolder_ViewBinding(AdapterEpg.EpgViewHolder target, View source) {
    this.target = target;

    target.epgItemContent = Utils.findRequiredViewAsType(source, R.id.epgItemContent, "field 'epgItemContent'", LinearLayout.class);
    target.egpTitle = Utils.findRequiredViewAsType(source, R.id.egpTitle, "field 'egpTitle'", TextView.class);
    target.epgStart = Utils.findRequiredViewAsType(source, R.id.epgStart, "field 'epgStart'", TextView.class);
    target.playEpg = Utils.findRequiredViewAsType(source, R.id.playEpg, "field 'playEpg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulls this.target first, so the guard above rejects any later call.
    AdapterEpg.EpgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epgItemContent = null;
    target.egpTitle = null;
    target.epgStart = null;
    target.playEpg = null;
  }
}
