/*
 * Supplies a LastUpdatesFragment with a PreferencesHelper: each injectMembers call asks the held
 * provider for a helper and assigns it directly to the fragment's preferencesHelper field, so
 * nothing is cached between calls.
 */
package com.velvenor.app.ui.home.updates;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastUpdatesFragment_MembersInjector implements MembersInjector<LastUpdatesFragment> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LastUpdatesFragment_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LastUpdatesFragment> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LastUpdatesFragment_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LastUpdatesFragment instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static so a helper can be assigned without going through a provider; it writes the field and
   * does nothing else.
   */
  public static void injectPreferencesHelper(LastUpdatesFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
