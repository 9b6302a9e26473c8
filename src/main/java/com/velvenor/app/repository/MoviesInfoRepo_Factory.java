/*
 * Builds MoviesInfoRepo objects for a Dagger graph from five providers: the favourites data
 * source, a single-movie data source, the API service, preferences and the AppDao. create or the
 * constructor stores them. get resolves all five, in the order they are declared, and passes them
 * to newInstance, which calls the MoviesInfoRepo constructor. Each get call yields a new
 * MoviesInfoRepo.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.DataSource.SingleMovieDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesInfoRepo_Factory implements Factory<MoviesInfoRepo> {
  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  /**
   * Supplies the SingleMovieDataSource, which only this factory among these passes to its
   * repository.
   */
  private final Provider<SingleMovieDataSource> singleMovieDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AppDao> dbProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get runs.
   */
  public MoviesInfoRepo_Factory(Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<SingleMovieDataSource> singleMovieDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.singleMovieDataSourceProvider = singleMovieDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MoviesInfoRepo get() {
    // Arguments evaluate left to right, so the favourites source is resolved first and the DAO
    // last. If one provider throws, the ones after it are skipped.
    return newInstance(favoriDataSourceProvider.get(), singleMovieDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static MoviesInfoRepo_Factory create(
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<SingleMovieDataSource> singleMovieDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    return new MoviesInfoRepo_Factory(favoriDataSourceProvider, singleMovieDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider, dbProvider);
  }

  public static MoviesInfoRepo newInstance(FavoriDataSource favoriDataSource,
      SingleMovieDataSource singleMovieDataSource, RetrofitApiService retrofitApiService,
      PreferencesHelper preferencesHelper, AppDao db) {
    // A direct constructor call with the values in MoviesInfoRepo's parameter order. Callers with
    // ready instances can use it without providers.
    return new MoviesInfoRepo(favoriDataSource, singleMovieDataSource, retrofitApiService, preferencesHelper, db);
  }
}
