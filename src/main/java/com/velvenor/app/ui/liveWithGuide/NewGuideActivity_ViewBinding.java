/*
 * Binds the views of a NewGuideActivity layout to the activity's fields through ButterKnife and
 * clears them again on unbind. The constructor looks up each view by resource id under a root view
 * and casts it to the field's declared type. Unbind nulls the same fields so the activity no
 * longer holds the layout's views, and it may run only once per binding.
 */
package com.velvenor.app.ui.liveWithGuide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hmaserv.guideview.ui.GuideView;
import com.velvenor.app.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
  private NewGuideActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this binding is created.
   */
  public NewGuideActivity_ViewBinding(NewGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewGuideActivity_ViewBinding(NewGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so every listed view must exist in the layout.
    target.epgTitleLayout = Utils.findRequiredViewAsType(source, R.id.epgTitleLayout, "field 'epgTitleLayout'", ConstraintLayout.class);
    target.epg_title = Utils.findRequiredViewAsType(source, R.id.epg_title, "field 'epg_title'", TextView.class);
    target.epg_disc = Utils.findRequiredViewAsType(source, R.id.epg_disc, "field 'epg_disc'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", GuideView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.main_media_frame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
    target.full_screen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
    target.player_progress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'player_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewGuideActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the check above.
    this.target = null;

    // Nulls every field set in the constructor, so none keeps a view of the discarded layout
    // alive.
    target.epgTitleLayout = null;
    target.epg_title = null;
    target.epg_disc = null;
    target.channelName = null;
    target.epgLoading = null;
    target.guideView = null;
    target.current_time = null;
    target.playerView = null;
    target.contentLayout = null;
    target.main_media_frame = null;
    target.full_screen = null;
    target.player_progress = null;
  }
}
