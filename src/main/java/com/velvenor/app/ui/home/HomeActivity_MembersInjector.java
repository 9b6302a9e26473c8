/*
 * Supplies a HomeActivity with its PreferencesHelper: each injectMembers call asks the held
 * provider for a helper and assigns it directly to the activity's helper field.
 */
package com.velvenor.app.ui.home;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<PreferencesHelper> helperProvider;

  public HomeActivity_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<PreferencesHelper> helperProvider) {
    return new HomeActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Static so a helper can be assigned without going through a provider; it only sets the field.
   */
  public static void injectHelper(HomeActivity instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
