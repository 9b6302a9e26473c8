/*
 * create wraps a provider. injectMembers takes one PreferencesHelper from it on each call and
 * hands it to injectPreferencesHelper, which assigns the activity's preferencesHelper field.
 */
package com.velvenor.app.ui.series.info;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing SeriesInfoActivity. Its preferencesHelper field must stay non-private
 * because it is set directly.
 */
public final class SeriesInfoActivity_MembersInjector implements MembersInjector<SeriesInfoActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SeriesInfoActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SeriesInfoActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SeriesInfoActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SeriesInfoActivity instance) {
    // get() is called again for each injection, so whether activities share one helper depends on
    // the provider's scope.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static, so a component can call it directly with a helper it already holds. The value is
   * assigned as given.
   */
  public static void injectPreferencesHelper(SeriesInfoActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
