/*
 * Gets a PreferencesHelper into an AuthActiveActivity in two steps: injectMembers asks the
 * provider for a helper at call time, then passes it to the static injectPreferencesHelper, which
 * only assigns it. The static method is public, so it can also be called with a helper obtained
 * some other way.
 */
package com.velvenor.app.ui.auth.active;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing AuthActiveActivity. Its preferencesHelper field must stay non-private
 * because it is set directly.
 */
public final class AuthActiveActivity_MembersInjector implements MembersInjector<AuthActiveActivity> {
  /**
   * Stored as given, without resolving it now; get() runs on every injectMembers call, so whether
   * instances share one helper depends on the provider.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AuthActiveActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Does the same as the constructor and caches nothing, so each call returns a new injector.
   */
  public static MembersInjector<AuthActiveActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AuthActiveActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(AuthActiveActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(AuthActiveActivity instance, PreferencesHelper preferencesHelper) {
    // Plain assignment with no null check: a null helper is stored as is, and a second call
    // overwrites the first value.
    instance.preferencesHelper = preferencesHelper;
  }
}
