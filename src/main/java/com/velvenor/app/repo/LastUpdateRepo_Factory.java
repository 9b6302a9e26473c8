/*
 * Builds LastUpdateRepo objects for injection from three providers: a LastUpdateDataSource, a
 * RetrofitApiService and a PreferencesHelper. create only stores the providers, so nothing is
 * resolved until get() runs. get() then reads each provider once, in constructor order, and passes
 * the results to newInstance.
 */
package com.velvenor.app.repo;

import com.velvenor.app.data.DataSource.LastUpdateDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastUpdateRepo_Factory implements Factory<LastUpdateRepo> {
  private final Provider<LastUpdateDataSource> lastUpdateDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LastUpdateRepo_Factory(Provider<LastUpdateDataSource> lastUpdateDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.lastUpdateDataSourceProvider = lastUpdateDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LastUpdateRepo get() {
    // Every call builds a new LastUpdateRepo, and whether its dependencies are shared depends on
    // what the providers return.
    return newInstance(lastUpdateDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static LastUpdateRepo_Factory create(
      Provider<LastUpdateDataSource> lastUpdateDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LastUpdateRepo_Factory(lastUpdateDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers; the arguments reach
   * the constructor with no null check, in this order.
   */
  public static LastUpdateRepo newInstance(LastUpdateDataSource lastUpdateDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper) {
    return new LastUpdateRepo(lastUpdateDataSource, retrofitApiService, preferencesHelper);
  }
}
