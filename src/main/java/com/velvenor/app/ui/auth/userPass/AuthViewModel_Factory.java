/*
 * Builds AuthViewModel instances for dependency injection from an AuthRepo provider and a
 * PreferencesHelper provider. Every get() call reads both providers and forwards the values to the
 * constructor through newInstance. Whether the dependencies are shared between view models depends
 * on how the providers are scoped.
 */
package com.velvenor.app.ui.auth.userPass;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.repository.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepo> repositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AuthViewModel_Factory(Provider<AuthRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AuthViewModel_Factory(repositoryProvider, preferencesHelperProvider);
  }

  /**
   * Static, so callers holding ready dependencies can create the view model without any providers.
   */
  public static AuthViewModel newInstance(AuthRepo repository, PreferencesHelper preferencesHelper) {
    return new AuthViewModel(repository, preferencesHelper);
  }
}
