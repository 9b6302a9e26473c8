/*
 * Supplies AuthRepo objects to a Dagger graph. create stores three providers, and get asks each
 * one for its value and passes the values to newInstance, which calls the AuthRepo constructor.
 * Every get call builds a new AuthRepo.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.AuthDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepo_Factory implements Factory<AuthRepo> {
  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Unlike AppRepo_Factory, the API service comes after the preferences helper here, following
   * AuthRepo's own parameter order.
   */
  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  public AuthRepo_Factory(Provider<AuthDataSource> authDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider) {
    this.authDataSourceProvider = authDataSourceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
  }

  @Override
  public AuthRepo get() {
    // The providers are resolved left to right: data source, then preferences, then API service.
    return newInstance(authDataSourceProvider.get(), preferencesHelperProvider.get(), retrofitApiServiceProvider.get());
  }

  public static AuthRepo_Factory create(Provider<AuthDataSource> authDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider) {
    return new AuthRepo_Factory(authDataSourceProvider, preferencesHelperProvider, retrofitApiServiceProvider);
  }

  public static AuthRepo newInstance(AuthDataSource authDataSource,
      PreferencesHelper preferencesHelper, RetrofitApiService retrofitApiService) {
    // Arguments are positional and must stay in AuthRepo's constructor order.
    return new AuthRepo(authDataSource, preferencesHelper, retrofitApiService);
  }
}
