/*
 * Butter Knife binding that wires LiveZalPlayer's layout into its view fields and click handlers.
 * The constructor looks up each view by id in a source view, casts it to the field's type and
 * assigns it to the target. For clickable views it also keeps the view in a private field and
 * installs a debouncing listener that calls a method on the target. unbind reverses all of this:
 * it clears every bound field on the target, detaches each listener and drops the kept views, and
 * it may run only once per binding.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velvenor.app.R;

public class LiveZalPlayer_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LiveZalPlayer target;

  /**
   * Each view that carries a click listener is kept in one of these fields, set once in the
   * constructor, so unbind can remove the listener later.
   */
  private View settingIconClickView;

  private View moviesIconClickView;

  private View seriesIconClickView;

  private View audioBtnClickView;

  private View subtitleBtnClickView;

  private View screenFitBtnClickView;

  private View tvReplayBtnClickView;

  private View settingsBtnClickView;

  private View newBarBtnClickView;

  private View upBtnClickView;

  private View rightBtnClickView;

  private View bottomBtnClickView;

  private View leftBtnClickView;

  /**
   * Binds against the activity's window decor view, so each id is searched across the whole window
   * content. The content must already be set, or the required lookups below throw.
   */
  public LiveZalPlayer_ViewBinding(LiveZalPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id missing from source, or a view of the wrong class, makes the Utils lookup throw. The
   * layout and these field types must therefore stay in step. target is final so the anonymous
   * click listeners can capture it.
   */
  public LiveZalPlayer_ViewBinding(final LiveZalPlayer target, View source) {
    this.target = target;

    // Reused holder for each clickable view while it is cast, stored and given a listener.
    View view;
    // The quoted string names the field and is used only in the exception message when the lookup
    // fails.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.zalPlayerLoadingView = Utils.findRequiredViewAsType(source, R.id.zalPlayerLoadingView, "field 'zalPlayerLoadingView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.zalPlayerProgressBar, "field 'progressBar'", ProgressBar.class);
    target.motionSubMenu = Utils.findRequiredViewAsType(source, R.id.motionSubMenu, "field 'motionSubMenu'", MotionLayout.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.controlsLayout, "field 'controlsLayout'", LinearLayout.class);
    // The field name and the id differ here (rv_channels against rv_channelsSubMenu), so renaming
    // one side means checking the other.
    target.rv_channels = Utils.findRequiredViewAsType(source, R.id.rv_channelsSubMenu, "field 'rv_channels'", RecyclerView.class);
    target.catName = Utils.findRequiredViewAsType(source, R.id.catName, "field 'catName'", TextView.class);
    target.channelsNum = Utils.findRequiredViewAsType(source, R.id.channelsNum, "field 'channelsNum'", TextView.class);
    target.rv_categories = Utils.findRequiredViewAsType(source, R.id.rv_categorySubMenu, "field 'rv_categories'", RecyclerView.class);
    target.motionChannelInfo = Utils.findRequiredViewAsType(source, R.id.motionChannelInfo, "field 'motionChannelInfo'", MotionLayout.class);
    target.channel_info_logo = Utils.findRequiredViewAsType(source, R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.guideIcon = Utils.findRequiredViewAsType(source, R.id.guideIcon, "field 'guideIcon'", ImageView.class);
    target.tv_channel_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.epglayout = Utils.findRequiredViewAsType(source, R.id.epglayout, "field 'epglayout'", LinearLayout.class);
    target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
    target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
    target.info_now_title = Utils.findRequiredViewAsType(source, R.id.info_now_title, "field 'info_now_title'", TextView.class);
    target.epg_disc = Utils.findRequiredViewAsType(source, R.id.epg_disc, "field 'epg_disc'", TextView.class);
    target.epg_duration = Utils.findRequiredViewAsType(source, R.id.epg_duration, "field 'epg_duration'", TextView.class);
    target.epg_time_progress = Utils.findRequiredViewAsType(source, R.id.epg_time_progress, "field 'epg_time_progress'", ProgressBar.class);
    target.now_epg_from = Utils.findRequiredViewAsType(source, R.id.now_epg_from, "field 'now_epg_from'", TextView.class);
    target.now_epg_to = Utils.findRequiredViewAsType(source, R.id.now_epg_to, "field 'now_epg_to'", TextView.class);
    target.info_next_title = Utils.findRequiredViewAsType(source, R.id.info_next_title, "field 'info_next_title'", TextView.class);
    target.next_epg_from = Utils.findRequiredViewAsType(source, R.id.next_epg_from, "field 'next_epg_from'", TextView.class);
    target.next_epg_to = Utils.findRequiredViewAsType(source, R.id.next_epg_to, "field 'next_epg_to'", TextView.class);
    target.channelNumView = Utils.findRequiredViewAsType(source, R.id.channelNumView, "field 'channelNumView'", FrameLayout.class);
    target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    target.rv_epg = Utils.findRequiredViewAsType(source, R.id.rv_epg, "field 'rv_epg'", RecyclerView.class);
    target.rv_days = Utils.findRequiredViewAsType(source, R.id.rv_days, "field 'rv_days'", RecyclerView.class);
    // playerActivity receives a CoordinatorLayout found in the layout, not the activity object
    // itself.
    target.playerActivity = Utils.findRequiredViewAsType(source, R.id.playerActivity, "field 'playerActivity'", CoordinatorLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.currentChannelIcon = Utils.findRequiredViewAsType(source, R.id.currentChannelIcon, "field 'currentChannelIcon'", ImageView.class);
    target.currentChannelName = Utils.findRequiredViewAsType(source, R.id.currentChannelName, "field 'currentChannelName'", TextView.class);
    target.currentChannelCat = Utils.findRequiredViewAsType(source, R.id.currentChannelCat, "field 'currentChannelCat'", TextView.class);
    target.currentEpgCardView = Utils.findRequiredViewAsType(source, R.id.currentEpgCardView, "field 'currentEpgCardView'", CardView.class);
    target.currentEpgLayout = Utils.findRequiredViewAsType(source, R.id.currentEpgLayout, "field 'currentEpgLayout'", LinearLayout.class);
    target.currentEpgTitle = Utils.findRequiredViewAsType(source, R.id.currentEpgTitle, "field 'currentEpgTitle'", TextView.class);
    target.currentEpgTime = Utils.findRequiredViewAsType(source, R.id.currentEpgTime, "field 'currentEpgTime'", TextView.class);
    target.currentEpgTimeProgress = Utils.findRequiredViewAsType(source, R.id.currentEpgTimeProgress, "field 'currentEpgTimeProgress'", ProgressBar.class);
    target.remainingEpgTime = Utils.findRequiredViewAsType(source, R.id.remainingEpgTime, "field 'remainingEpgTime'", TextView.class);
    target.currentEPGDescription = Utils.findRequiredViewAsType(source, R.id.currentEPGDescription, "field 'currentEPGDescription'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lockIcon, "field 'lockIcon'", ImageView.class);
    // For a field that also has a click method, the view is first found untyped and then cast for
    // the field. The same untyped reference is kept so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.settingIcon, "field 'settingIcon' and method 'openSettings'");
    target.settingIcon = Utils.castView(view, R.id.settingIcon, "field 'settingIcon'", ImageView.class);
    settingIconClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a rapid double tap calls openSettings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the captured target parameter, not this.target. A click would still reach the
        // activity after unbind nulls the field, which is why unbind also removes this listener.
        target.openSettings();
      }
    });
    // The movies icon follows the same find, cast, keep and listen pattern as settingIcon.
    view = Utils.findRequiredView(source, R.id.moviesIcon, "field 'moviesIcon' and method 'openMoviesActivity'");
    target.moviesIcon = Utils.castView(view, R.id.moviesIcon, "field 'moviesIcon'", ImageView.class);
    moviesIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoviesActivity();
      }
    });
    // The series icon opens its own screen through openSeriesActivity, using the same pattern.
    view = Utils.findRequiredView(source, R.id.seriesIcon, "field 'seriesIcon' and method 'openSeriesActivity'");
    target.seriesIcon = Utils.castView(view, R.id.seriesIcon, "field 'seriesIcon'", ImageView.class);
    seriesIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSeriesActivity();
      }
    });
    // The audio button calls openAudio; the field and the kept click view point to the same view.
    view = Utils.findRequiredView(source, R.id.audioBtn, "field 'audioBtn' and method 'openAudio'");
    target.audioBtn = Utils.castView(view, R.id.audioBtn, "field 'audioBtn'", ImageView.class);
    audioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudio();
      }
    });
    // The subtitle button calls openSubtitle and is cleared in unbind like the other clickable
    // fields.
    view = Utils.findRequiredView(source, R.id.subtitleBtn, "field 'subtitleBtn' and method 'openSubtitle'");
    target.subtitleBtn = Utils.castView(view, R.id.subtitleBtn, "field 'subtitleBtn'", ImageView.class);
    subtitleBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSubtitle();
      }
    });
    // Tapping screenFitBtn calls changeAspectRatio. screenFitTV, bound just after, is a plain
    // TextView with no listener.
    view = Utils.findRequiredView(source, R.id.screenFitBtn, "field 'screenFitBtn' and method 'changeAspectRatio'");
    target.screenFitBtn = Utils.castView(view, R.id.screenFitBtn, "field 'screenFitBtn'", ImageView.class);
    screenFitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAspectRatio();
      }
    });
    target.screenFitTV = Utils.findRequiredViewAsType(source, R.id.screenFitTV, "field 'screenFitTV'", TextView.class);
    // The replay button is bound to openTvReplayBtn.
    view = Utils.findRequiredView(source, R.id.tvReplayBtn, "field 'tvReplayBtn' and method 'openTvReplayBtn'");
    target.tvReplayBtn = Utils.castView(view, R.id.tvReplayBtn, "field 'tvReplayBtn'", ImageView.class);
    tvReplayBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTvReplayBtn();
      }
    });
    // settingsBtn and settingIcon are two separate views that both call openSettings. Each has its
    // own kept view and its own listener to remove.
    view = Utils.findRequiredView(source, R.id.settingsBtn, "field 'settingsBtn' and method 'openSettings'");
    target.settingsBtn = Utils.castView(view, R.id.settingsBtn, "field 'settingsBtn'", ImageView.class);
    settingsBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    // draggableView is bound as a field only and gets no listener.
    target.draggableView = Utils.findRequiredViewAsType(source, R.id.draggableView, "field 'draggableView'", CardView.class);
    // newBarBtn and the four direction buttons below have no field on the target. The view is
    // found only to attach a listener, so unbind detaches them but clears no target field for
    // them.
    view = Utils.findRequiredView(source, R.id.newBarBtn, "method 'openNewBar'");
    newBarBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewBar();
      }
    });
    // Each direction button calls its own handler: upBtnClicked, rightBtnClicked, bottomBtnClicked
    // and leftBtnClicked.
    view = Utils.findRequiredView(source, R.id.upBtn, "method 'upBtnClicked'");
    upBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upBtnClicked();
      }
    });
    // The right button follows the same listener-only pattern as upBtn.
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'rightBtnClicked'");
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBtnClicked();
      }
    });
    // The bottom button is listener-only, like the other direction buttons.
    view = Utils.findRequiredView(source, R.id.bottomBtn, "method 'bottomBtnClicked'");
    bottomBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomBtnClicked();
      }
    });
    // leftBtn is the last view bound. After this point all thirteen click views have listeners.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'leftBtnClicked'");
    leftBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBtnClicked();
      }
    });
  }

  /**
   * unbind must be called at most once. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    LiveZalPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching any view marks the binding as spent, even if a later step
    // throws.
    this.target = null;

    // Nulling these fields releases the view references the activity holds. Code that reads them
    // after unbind sees null.
    target.playerView = null;
    target.zalPlayerLoadingView = null;
    target.progressBar = null;
    target.motionSubMenu = null;
    target.controlsLayout = null;
    target.rv_channels = null;
    target.catName = null;
    target.channelsNum = null;
    target.rv_categories = null;
    target.motionChannelInfo = null;
    target.channel_info_logo = null;
    target.tv_channel_name = null;
    target.guideIcon = null;
    target.tv_channel_num = null;
    target.tv_group_name = null;
    target.epglayout = null;
    target.epgLoading = null;
    target.loginLoadingView = null;
    target.info_now_title = null;
    target.epg_disc = null;
    target.epg_duration = null;
    target.epg_time_progress = null;
    target.now_epg_from = null;
    target.now_epg_to = null;
    target.info_next_title = null;
    target.next_epg_from = null;
    target.next_epg_to = null;
    target.channelNumView = null;
    target.tv_channel_number = null;
    target.rv_epg = null;
    target.rv_days = null;
    target.playerActivity = null;
    target.loading = null;
    target.currentChannelIcon = null;
    target.currentChannelName = null;
    target.currentChannelCat = null;
    target.currentEpgCardView = null;
    target.currentEpgLayout = null;
    target.currentEpgTitle = null;
    target.currentEpgTime = null;
    target.currentEpgTimeProgress = null;
    target.remainingEpgTime = null;
    target.currentEPGDescription = null;
    target.menuIcon = null;
    target.searchIcon = null;
    target.favoriteIcon = null;
    target.lockIcon = null;
    target.settingIcon = null;
    target.moviesIcon = null;
    target.seriesIcon = null;
    target.audioBtn = null;
    target.subtitleBtn = null;
    target.screenFitBtn = null;
    target.screenFitTV = null;
    target.tvReplayBtn = null;
    target.settingsBtn = null;
    target.draggableView = null;

    // Each listener is detached before its kept view is dropped. A view that outlives the activity
    // then no longer calls into it or keeps it reachable through the captured target.
    settingIconClickView.setOnClickListener(null);
    settingIconClickView = null;
    moviesIconClickView.setOnClickListener(null);
    moviesIconClickView = null;
    seriesIconClickView.setOnClickListener(null);
    seriesIconClickView = null;
    audioBtnClickView.setOnClickListener(null);
    audioBtnClickView = null;
    subtitleBtnClickView.setOnClickListener(null);
    subtitleBtnClickView = null;
    screenFitBtnClickView.setOnClickListener(null);
    screenFitBtnClickView = null;
    tvReplayBtnClickView.setOnClickListener(null);
    tvReplayBtnClickView = null;
    settingsBtnClickView.setOnClickListener(null);
    settingsBtnClickView = null;
    // These five views have no target field, so detaching here is the only cleanup they get.
    newBarBtnClickView.setOnClickListener(null);
    newBarBtnClickView = null;
    upBtnClickView.setOnClickListener(null);
    upBtnClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    bottomBtnClickView.setOnClickListener(null);
    bottomBtnClickView = null;
    leftBtnClickView.setOnClickListener(null);
    // All thirteen kept click views are now cleared, matching the thirteen assigned in the
    // constructor.
    leftBtnClickView = null;
  }
}
