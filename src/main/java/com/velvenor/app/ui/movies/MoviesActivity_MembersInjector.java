/*
 * Injects a PreferencesHelper into a MoviesActivity: injectMembers fetches the value from the
 * stored provider and hands it to the static injectPreferencesHelper, which assigns the activity's
 * field.
 */
package com.velvenor.app.ui.movies;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoviesActivity_MembersInjector implements MembersInjector<MoviesActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MoviesActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MoviesActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MoviesActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MoviesActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(MoviesActivity instance,
      PreferencesHelper preferencesHelper) {
    // Writes the field directly, so it must stay accessible from this package and stays unset
    // until injection runs.
    instance.preferencesHelper = preferencesHelper;
  }
}
