/*
 * Builds SeriesInfoRepo objects for a Dagger graph from five providers: a single-series data
 * source, the API service, the favourites source, preferences and the AppDao. The providers are
 * stored once, and each get call resolves all five in declaration order. get then passes the
 * values to newInstance, which constructs a new SeriesInfoRepo. Here the single-series source
 * comes first and the favourites source third, unlike MoviesInfoRepo_Factory, where favourites
 * comes first.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.DataSource.SingleSeriesDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesInfoRepo_Factory implements Factory<SeriesInfoRepo> {
  /**
   * Supplies the SingleSeriesDataSource, passed as SeriesInfoRepo's first constructor argument.
   */
  private final Provider<SingleSeriesDataSource> singleSeriesDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AppDao> dbProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until get.
   */
  public SeriesInfoRepo_Factory(Provider<SingleSeriesDataSource> singleSeriesDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.singleSeriesDataSourceProvider = singleSeriesDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SeriesInfoRepo get() {
    // Providers are evaluated left to right. An exception from any of them means no SeriesInfoRepo
    // is built and the remaining providers are not called.
    return newInstance(singleSeriesDataSourceProvider.get(), retrofitApiServiceProvider.get(), favoriDataSourceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static SeriesInfoRepo_Factory create(
      Provider<SingleSeriesDataSource> singleSeriesDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    return new SeriesInfoRepo_Factory(singleSeriesDataSourceProvider, retrofitApiServiceProvider, favoriDataSourceProvider, preferencesHelperProvider, dbProvider);
  }

  public static SeriesInfoRepo newInstance(SingleSeriesDataSource singleSeriesDataSource,
      RetrofitApiService retrofitApiService, FavoriDataSource favoriDataSource,
      PreferencesHelper preferencesHelper, AppDao db) {
    // Argument order must match SeriesInfoRepo's constructor, with the API service second and the
    // favourites source third.
    return new SeriesInfoRepo(singleSeriesDataSource, retrofitApiService, favoriDataSource, preferencesHelper, db);
  }
}
