/*
 * Builds SeriesRepo instances for Dagger by holding one provider per constructor dependency and
 * pulling a value from each whenever an instance is requested. The static create method wraps the
 * six providers in a factory, get resolves them, and newInstance performs the actual construction.
 * Callers that already hold the dependencies can call newInstance directly and skip the providers.
 * The provider fields are final and set once, so a factory always resolves the same six bindings.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.DataSource.SeriesCategoriesDataSource;
import com.velvenor.app.data.DataSource.SeriesDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesRepo_Factory implements Factory<SeriesRepo> {
  private final Provider<SeriesCategoriesDataSource> seriesCategoriesDataSourceProvider;

  private final Provider<SeriesDataSource> seriesDataSourceProvider;

  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Supplies the AppDao handed to SeriesRepo as its db argument, which is the last constructor
   * parameter.
   */
  private final Provider<AppDao> dbProvider;

  public SeriesRepo_Factory(Provider<SeriesCategoriesDataSource> seriesCategoriesDataSourceProvider,
      Provider<SeriesDataSource> seriesDataSourceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.seriesCategoriesDataSourceProvider = seriesCategoriesDataSourceProvider;
    this.seriesDataSourceProvider = seriesDataSourceProvider;
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SeriesRepo get() {
    // Each provider is queried once per call, in the order of SeriesRepo's constructor parameters,
    // and a new SeriesRepo is built every time; whether the dependencies themselves are fresh or
    // shared depends on the scoping of each bound provider.
    return newInstance(seriesCategoriesDataSourceProvider.get(), seriesDataSourceProvider.get(), favoriDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static SeriesRepo_Factory create(
      Provider<SeriesCategoriesDataSource> seriesCategoriesDataSourceProvider,
      Provider<SeriesDataSource> seriesDataSourceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    // Only stores the providers; none of them is queried until get runs, so creating the factory
    // builds no dependencies.
    return new SeriesRepo_Factory(seriesCategoriesDataSourceProvider, seriesDataSourceProvider, favoriDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider, dbProvider);
  }

  public static SeriesRepo newInstance(SeriesCategoriesDataSource seriesCategoriesDataSource,
      SeriesDataSource seriesDataSource, FavoriDataSource favoriDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper, AppDao db) {
    // Arguments are passed positionally, so their order here must match the SeriesRepo
    // constructor.
    return new SeriesRepo(seriesCategoriesDataSource, seriesDataSource, favoriDataSource, retrofitApiService, preferencesHelper, db);
  }
}
