/*
 * Builds GetActiveCodeVM instances for dependency injection from two providers, one for a HomeRepo
 * and one for a PreferencesHelper. Each get() call asks both providers for a value and hands them
 * to the constructor through newInstance. Whether the dependencies are shared or fresh therefore
 * depends on how the providers are scoped, not on this class.
 */
package com.velvenor.app.ui.auth;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActiveCodeVM_Factory implements Factory<GetActiveCodeVM> {
  private final Provider<HomeRepo> repositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public GetActiveCodeVM_Factory(Provider<HomeRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GetActiveCodeVM get() {
    return newInstance(repositoryProvider.get(), preferencesHelperProvider.get());
  }

  public static GetActiveCodeVM_Factory create(Provider<HomeRepo> repositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new GetActiveCodeVM_Factory(repositoryProvider, preferencesHelperProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can construct the view model directly
   * without going through providers.
   */
  public static GetActiveCodeVM newInstance(HomeRepo repository,
      PreferencesHelper preferencesHelper) {
    return new GetActiveCodeVM(repository, preferencesHelper);
  }
}
