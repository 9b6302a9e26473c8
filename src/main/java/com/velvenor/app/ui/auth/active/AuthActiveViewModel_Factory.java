/*
 * Builds AuthActiveViewModel instances for dependency injection from two providers, one for an
 * AuthRepo and one for a PreferencesHelper. Each get() call reads both providers afresh and passes
 * the values to the constructor through newInstance. Sharing of the repository or preferences
 * across view models follows the providers' scoping.
 */
package com.velvenor.app.ui.auth.active;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.repository.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthActiveViewModel_Factory implements Factory<AuthActiveViewModel> {
  private final Provider<AuthRepo> repositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AuthActiveViewModel_Factory(Provider<AuthRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AuthActiveViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static AuthActiveViewModel_Factory create(Provider<AuthRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AuthActiveViewModel_Factory(repositoryProvider, preferencesHelperProvider);
  }

  /**
   * Static, so callers that already hold the repository and preferences can build the view model
   * directly, bypassing the providers.
   */
  public static AuthActiveViewModel newInstance(AuthRepo repository,
      PreferencesHelper preferencesHelper) {
    return new AuthActiveViewModel(repository, preferencesHelper);
  }
}
