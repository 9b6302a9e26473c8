/*
 * Fills the preferencesHelper field of a MoviesInfoActivity from a Provider held since
 * construction. injectMembers asks the provider for an instance on each call and hands it to the
 * static setter, which can also be called directly with a ready instance.
 */
package com.velvenor.app.ui.movies.info;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoviesInfoActivity_MembersInjector implements MembersInjector<MoviesInfoActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MoviesInfoActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MoviesInfoActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MoviesInfoActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MoviesInfoActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(MoviesInfoActivity instance,
      PreferencesHelper preferencesHelper) {
    // Writes the field directly, so the field must not be private for this class in the same
    // package to reach it.
    instance.preferencesHelper = preferencesHelper;
  }
}
