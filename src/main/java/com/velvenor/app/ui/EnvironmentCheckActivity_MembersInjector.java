/*
 * Fills the injectable field of EnvironmentCheckActivity: injectMembers takes the current
 * PreferencesHelper from its provider and writes it into the activity through the static
 * injectPreferencesHelper. The static method lets the dependency be set without a provider.
 */
package com.velvenor.app.ui;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentCheckActivity_MembersInjector implements MembersInjector<EnvironmentCheckActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public EnvironmentCheckActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<EnvironmentCheckActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new EnvironmentCheckActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(EnvironmentCheckActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(EnvironmentCheckActivity instance,
      PreferencesHelper preferencesHelper) {
    // Plain field assignment, so the field must be non-private and stays unset until injection
    // runs; the activity cannot rely on it before that call.
    instance.preferencesHelper = preferencesHelper;
  }
}
