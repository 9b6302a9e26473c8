/*
 * Supplies a SettingsFragment with its PreferencesHelper: each injectMembers call asks the held
 * provider for a helper and assigns it directly to the fragment's helper field.
 */
package com.velvenor.app.ui.home.settings;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PreferencesHelper> helperProvider;

  public SettingsFragment_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<PreferencesHelper> helperProvider) {
    return new SettingsFragment_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Static so a helper can be assigned without going through a provider; it only sets the field.
   */
  public static void injectHelper(SettingsFragment instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
