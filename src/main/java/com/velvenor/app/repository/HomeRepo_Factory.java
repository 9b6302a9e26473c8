/*
 * Assembles HomeRepo objects from six providers. These cover a trailer data source, the remote API
 * service, preferences, a last-update data source together with a separate LastUpdateService, and
 * the AppDao. The providers are stored once, either by the constructor or by create. Each get call
 * then resolves all six and passes them to newInstance, which calls the HomeRepo constructor.
 * Nothing is cached here, so every get produces a new HomeRepo built from whatever each provider
 * returns at that moment.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.LastUpdateDataSource;
import com.velvenor.app.data.DataSource.YTTrailerDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;
import com.velvenor.app.data.storage.remote.Services.LastUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepo_Factory implements Factory<HomeRepo> {
  private final Provider<YTTrailerDataSource> ytTrailerDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<LastUpdateDataSource> lastUpdateDataSourceProvider;

  private final Provider<LastUpdateService> lastUpdateServiceProvider;

  private final Provider<AppDao> dbProvider;

  /**
   * Only stores the providers and does not call them. Resolution waits until get, so building the
   * factory does not trigger any of the dependencies.
   */
  public HomeRepo_Factory(Provider<YTTrailerDataSource> ytTrailerDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LastUpdateDataSource> lastUpdateDataSourceProvider,
      Provider<LastUpdateService> lastUpdateServiceProvider, Provider<AppDao> dbProvider) {
    this.ytTrailerDataSourceProvider = ytTrailerDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.lastUpdateDataSourceProvider = lastUpdateDataSourceProvider;
    this.lastUpdateServiceProvider = lastUpdateServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public HomeRepo get() {
    // The six providers are called left to right in this order. An exception from any of them
    // stops the chain before HomeRepo is constructed.
    return newInstance(ytTrailerDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get(), lastUpdateDataSourceProvider.get(), lastUpdateServiceProvider.get(), dbProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order, used when wiring the
   * graph.
   */
  public static HomeRepo_Factory create(Provider<YTTrailerDataSource> ytTrailerDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LastUpdateDataSource> lastUpdateDataSourceProvider,
      Provider<LastUpdateService> lastUpdateServiceProvider, Provider<AppDao> dbProvider) {
    return new HomeRepo_Factory(ytTrailerDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider, lastUpdateDataSourceProvider, lastUpdateServiceProvider, dbProvider);
  }

  public static HomeRepo newInstance(YTTrailerDataSource ytTrailerDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper,
      LastUpdateDataSource lastUpdateDataSource, LastUpdateService lastUpdateService, AppDao db) {
    // Positional call: the order here must match HomeRepo's constructor, with LastUpdateDataSource
    // before LastUpdateService.
    return new HomeRepo(ytTrailerDataSource, retrofitApiService, preferencesHelper, lastUpdateDataSource, lastUpdateService, db);
  }
}
