/*
 * Finds the player screen's views by resource id, stores them in PlayerExo's fields, and wires
 * four buttons to PlayerExo methods through debouncing click listeners. The constructor does all
 * the binding at once. unbind reverses it by nulling every field and detaching the listeners, and
 * it may run only once. The four clickable views are also kept here, so their listeners can still
 * be detached after the target's fields are cleared.
 */
package com.velvenor.app.ui.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class PlayerExo_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as already cleared.
   */
  private PlayerExo target;

  /**
   * Kept apart from target.audioBtn so unbind can still reach the view after it nulls the target's
   * fields; the other three view fields follow the same pattern.
   */
  private View audioBtnView;

  private View subtitleBtnView;

  private View screenFitBtnView;

  private View settingsBtnView;

  public PlayerExo_ViewBinding(PlayerExo target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerExo_ViewBinding(final PlayerExo target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.exo_play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'exo_play'", ImageButton.class);
    target.exo_pause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'exo_pause'", ImageButton.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottomBtn, "field 'bottomBtn'", ImageButton.class);
    target.topBtn = Utils.findRequiredViewAsType(source, R.id.topBtn, "field 'topBtn'", ImageButton.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motionLayout, "field 'motionLayout'", MotionLayout.class);
    target.liveBtn = Utils.findRequiredViewAsType(source, R.id.liveBtn, "field 'liveBtn'", ImageButton.class);
    View view;
    // Fetched as a plain View so one reference serves the field cast, the stored copy and the
    // listener; the description names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.audioBtn, "field 'audioBtn' and method 'openAudioTracks'");
    target.audioBtn = Utils.castView(view, R.id.audioBtn, "field 'audioBtn'", ImageButton.class);
    audioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this call would still
        // reach the activity after unbind nulls this.target; unbind removes the listener to stop
        // that.
        target.openAudioTracks();
      }
    });
    target.audioTV = Utils.findRequiredViewAsType(source, R.id.audioTV, "field 'audioTV'", TextView.class);
    target.audioOffsetBtn = Utils.findRequiredViewAsType(source, R.id.audioOffsetBtn, "field 'audioOffsetBtn'", ImageButton.class);
    target.audioOffsetTV = Utils.findRequiredViewAsType(source, R.id.audioOffsetTV, "field 'audioOffsetTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtitleBtn, "field 'subtitleBtn' and method 'openSubtitleTracks'");
    target.subtitleBtn = Utils.castView(view, R.id.subtitleBtn, "field 'subtitleBtn'", ImageButton.class);
    subtitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSubtitleTracks();
      }
    });
    target.subtitleTV = Utils.findRequiredViewAsType(source, R.id.subtitleTV, "field 'subtitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenFitBtn, "field 'screenFitBtn' and method 'changeAspectRatio'");
    target.screenFitBtn = Utils.castView(view, R.id.screenFitBtn, "field 'screenFitBtn'", ImageButton.class);
    screenFitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAspectRatio();
      }
    });
    target.screenFitTV = Utils.findRequiredViewAsType(source, R.id.screenFitTV, "field 'screenFitTV'", TextView.class);
    target.timerBtn = Utils.findRequiredViewAsType(source, R.id.timerBtn, "field 'timerBtn'", ImageButton.class);
    target.timerTV = Utils.findRequiredViewAsType(source, R.id.timerTV, "field 'timerTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingsBtn, "field 'settingsBtn' and method 'openSettings'");
    target.settingsBtn = Utils.castView(view, R.id.settingsBtn, "field 'settingsBtn'", ImageButton.class);
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    target.toolsLayout2 = Utils.findRequiredViewAsType(source, R.id.toolsLayout2, "field 'toolsLayout2'", LinearLayout.class);
    target.controlsLayout2 = Utils.findRequiredViewAsType(source, R.id.controlsLayout2, "field 'controlsLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerExo target = this.target;
    // A second unbind fails here instead of on null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exo_play = null;
    target.exo_pause = null;
    target.bottomBtn = null;
    target.topBtn = null;
    target.motionLayout = null;
    target.liveBtn = null;
    target.audioBtn = null;
    target.audioTV = null;
    target.audioOffsetBtn = null;
    target.audioOffsetTV = null;
    target.subtitleBtn = null;
    target.subtitleTV = null;
    target.screenFitBtn = null;
    target.screenFitTV = null;
    target.timerBtn = null;
    target.timerTV = null;
    target.settingsBtn = null;
    target.toolsLayout2 = null;
    target.controlsLayout2 = null;

    // Detaching drops the anonymous listeners, and with them the views' path back to the activity.
    audioBtnView.setOnClickListener(null);
    audioBtnView = null;
    subtitleBtnView.setOnClickListener(null);
    subtitleBtnView = null;
    screenFitBtnView.setOnClickListener(null);
    screenFitBtnView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
  }
}
