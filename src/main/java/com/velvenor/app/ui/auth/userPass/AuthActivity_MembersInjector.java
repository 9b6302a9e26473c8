/*
 * Injects a PreferencesHelper into AuthActivity by writing its preferencesHelper field directly
 * from a provider. The provider is read again on each injectMembers call.
 */
package com.velvenor.app.ui.auth.userPass;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AuthActivity_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AuthActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(AuthActivity instance,
      PreferencesHelper preferencesHelper) {
    // Direct field assignment requires preferencesHelper to be non-private on AuthActivity, which
    // this class can reach because both share a package.
    instance.preferencesHelper = preferencesHelper;
  }
}
