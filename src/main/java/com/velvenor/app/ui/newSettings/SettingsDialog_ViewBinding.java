/*
 * The constructor finds each view under the given root, stores seven of them in the dialog's
 * fields, and attaches debounced click listeners that forward to nine dialog methods. unbind then
 * nulls those fields and detaches the listeners. Both methods share this object's state: target
 * and the nine clicked views are set once by the constructor and read by unbind, so unbind only
 * works after the constructor has finished.
 */
package com.velvenor.app.ui.newSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenor.app.R;

/**
 * Binds SettingsDialog's views and click handlers from the inflated phone or TV layout. Every
 * lookup is required, so a missing id or a view of the wrong type throws here.
 */
public class SettingsDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. The constructor sets it and unbind clears it, and unbind treats null
   * as the mark that bindings are already cleared.
   */
  private SettingsDialog target;

  /**
   * Each of the nine fields ending in View holds one clicked view. They are read only by unbind,
   * to remove its listener.
   */
  private View tv_helpView;

  private View tv_recordedVideosView;

  private View autoSyncView;

  private View tv_changePasswordView;

  private View tv_categoryLockView;

  private View tv_logoutView;

  private View tv_updateAppView;

  private View tv_changePlayerView;

  private View tv_changeLanguageView;

  /**
   * Fields are assigned directly, so the dialog's bound fields must not be private. Once this
   * returns, every bound field and every clicked view is non-null.
   */
  public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
    this.target = target;

    target.loginScanImg2 = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.loginScanImg2, "field 'loginScanImg2'", ImageView.class);
    target.loginScanImg = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.loginScanImg, "field 'loginScanImg'", ImageView.class);
    // Reused for each clicked view: the view is found untyped first, then cast only when a field
    // also needs it.
    View view;
    // A view with a click handler is also kept here, so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.newtourovod.app.R.id.tv_help, "field 'personalData' and method 'showHelp'");
    // The cast checks that the view is a TextView. The description names both the field and the
    // method, so an error message points at both.
    target.personalData = Utils.castView(view, com.newtourovod.app.R.id.tv_help, "field 'personalData'", TextView.class);
    tv_helpView = view;
    // Debounced, so a second tap that follows the first at once is dropped instead of calling
    // showHelp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    target.tv_lock_category = Utils.findRequiredViewAsType(source, com.newtourovod.app.R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view = Utils.findRequiredView(source, com.newtourovod.app.R.id.tv_recordedVideos, "field 'recordedVideos' and method 'openRecordedVideos'");
    target.recordedVideos = Utils.castView(view, com.newtourovod.app.R.id.tv_recordedVideos, "field 'recordedVideos'", TextView.class);
    tv_recordedVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecordedVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoSync, "field 'autoSync' and method 'triggerAutoSync'");
    target.autoSync = Utils.castView(view, R.id.autoSync, "field 'autoSync'", TextView.class);
    autoSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerAutoSync();
      }
    });
    // Views bound only to a method are not cast, because setOnClickListener works on any View.
    view = Utils.findRequiredView(source, R.id.tv_changePassword, "method 'ChangePassword'");
    tv_changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_categoryLock, "method 'categoryLock'");
    tv_categoryLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'SignOut'");
    tv_logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updateApp, "method 'updateApp'");
    tv_updateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePlayer, "method 'changePlayer'");
    tv_changePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeLanguage, "method 'ChangeLanguage'");
    tv_changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeLanguage();
      }
    });
  }

  /**
   * Valid once per binding: after target is cleared, any further call throws.
   */
  @Override
  public void unbind() {
    // Read into a local so that the null check and the clearing below use the same value.
    SettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a second call fails at the check even if this call
    // stops partway.
    this.target = null;

    // After this, the dialog holds no references to views of the layout it was bound to.
    target.loginScanImg2 = null;
    target.loginScanImg = null;
    target.personalData = null;
    target.tv_lock_category = null;
    target.tv_buy = null;
    target.recordedVideos = null;
    target.autoSync = null;

    // The listeners capture target, so they are removed to let the dialog be collected.
    tv_helpView.setOnClickListener(null);
    tv_helpView = null;
    tv_recordedVideosView.setOnClickListener(null);
    tv_recordedVideosView = null;
    autoSyncView.setOnClickListener(null);
    autoSyncView = null;
    tv_changePasswordView.setOnClickListener(null);
    tv_changePasswordView = null;
    tv_categoryLockView.setOnClickListener(null);
    tv_categoryLockView = null;
    tv_logoutView.setOnClickListener(null);
    tv_logoutView = null;
    tv_updateAppView.setOnClickListener(null);
    tv_updateAppView = null;
    tv_changePlayerView.setOnClickListener(null);
    tv_changePlayerView = null;
    tv_changeLanguageView.setOnClickListener(null);
    tv_changeLanguageView = null;
  }
}
