/*
 * Fills an existing SeriesActivity's preferencesHelper field from a Dagger provider. injectMembers
 * takes one value from the provider per call and hands it to the static setter, which other
 * injection code can also call directly.
 */
package com.velvenor.app.ui.series;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesActivity_MembersInjector implements MembersInjector<SeriesActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SeriesActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SeriesActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SeriesActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SeriesActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Assigns the field directly, so it must be non-private and non-final in SeriesActivity.
   */
  public static void injectPreferencesHelper(SeriesActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
