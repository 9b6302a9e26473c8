/*
 * Supplies a GuideActivity with its PreferencesHelper: each injectMembers call asks the held
 * provider for a helper and assigns it directly to the activity's helper field.
 */
package com.velvenor.app.ui.guide;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<PreferencesHelper> helperProvider;

  public GuideActivity_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<PreferencesHelper> helperProvider) {
    return new GuideActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Static so a helper can be assigned without going through a provider; it only sets the field.
   */
  public static void injectHelper(GuideActivity instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
