/*
 * Lets Dagger fill SettingsDialog's injected field. injectMembers fetches a value from the
 * provider each time and passes it to the static injectHelper. Generated code holding a helper
 * already can call injectHelper itself.
 */
package com.velvenor.app.ui.newSettings;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing SettingsDialog. Its helper field must stay non-private
 * because it is set directly.
 */
public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
  private final Provider<PreferencesHelper> helperProvider;

  public SettingsDialog_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingsDialog> create(
      Provider<PreferencesHelper> helperProvider) {
    return new SettingsDialog_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SettingsDialog instance) {
    // Whether repeated calls share one PreferencesHelper depends on the binding's scope, not on
    // this class.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(SettingsDialog instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
