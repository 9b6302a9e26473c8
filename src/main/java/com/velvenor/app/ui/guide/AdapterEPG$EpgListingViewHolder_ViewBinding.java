/*
 * Binds the five views of an EPG listing row to fields of AdapterEPG.EpgListingViewHolder and
 * clears them again in unbind.
 */
package com.velvenor.app.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class AdapterEPG$EpgListingViewHolder_ViewBinding implements Unbinder {
  private AdapterEPG.EpgListingViewHolder target;

  @UiThread
  public AdapterEPG$EpgListingViewHolder_ViewBinding(AdapterEPG.EpgListingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // class. The quoted field name goes into that error message.
    target.linear_epg_item = Utils.findRequiredViewAsType(source, R.id.linear_epg_item, "field 'linear_epg_item'", ConstraintLayout.class);
    target.epg_name = Utils.findRequiredViewAsType(source, R.id.epg_name, "field 'epg_name'", TextView.class);
    target.epg_time_s = Utils.findRequiredViewAsType(source, R.id.epg_time_s, "field 'epg_time_s'", TextView.class);
    target.epg_time_e = Utils.findRequiredViewAsType(source, R.id.epg_time_e, "field 'epg_time_e'", TextView.class);
    // The is_archive image is bound to the field named timeShift, so the error text names the
    // field rather than the id.
    target.timeShift = Utils.findRequiredViewAsType(source, R.id.is_archive, "field 'timeShift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterEPG.EpgListingViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_epg_item = null;
    target.epg_name = null;
    target.epg_time_s = null;
    target.epg_time_e = null;
    target.timeShift = null;
  }
}
