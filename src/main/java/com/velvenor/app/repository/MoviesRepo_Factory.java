/*
 * Builds MoviesRepo objects from six providers: a categories data source, a movies data source,
 * the favourites source, the API service, preferences and the AppDao. The graph creates the
 * factory once through create, then calls get whenever a MoviesRepo is required. get asks every
 * provider for a value, in declaration order, and hands the values to newInstance. newInstance is
 * the single place where the MoviesRepo constructor is invoked, so a change to that constructor's
 * parameters means updating newInstance, get, create, the constructor and the fields together.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.DataSource.MoviesCategoriesDataSource;
import com.velvenor.app.data.DataSource.MoviesDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesRepo_Factory implements Factory<MoviesRepo> {
  /**
   * Supplies the categories data source, which MoviesRepo takes as its first constructor argument.
   */
  private final Provider<MoviesCategoriesDataSource> moviesCategoriesDataSourceProvider;

  /**
   * Supplies the movies data source. It is distinct from the categories source above and is passed
   * second.
   */
  private final Provider<MoviesDataSource> moviesDataSourceProvider;

  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AppDao> dbProvider;

  /**
   * Assigns the providers only. Calling them is left to get, so constructing the factory has no
   * effect on the dependencies.
   */
  public MoviesRepo_Factory(Provider<MoviesCategoriesDataSource> moviesCategoriesDataSourceProvider,
      Provider<MoviesDataSource> moviesDataSourceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.moviesCategoriesDataSourceProvider = moviesCategoriesDataSourceProvider;
    this.moviesDataSourceProvider = moviesDataSourceProvider;
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MoviesRepo get() {
    // Six provider calls are made left to right on every invocation, so each MoviesRepo receives
    // whatever the providers return at that moment. No null checks are made before the values are
    // passed on.
    return newInstance(moviesCategoriesDataSourceProvider.get(), moviesDataSourceProvider.get(), favoriDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static MoviesRepo_Factory create(
      Provider<MoviesCategoriesDataSource> moviesCategoriesDataSourceProvider,
      Provider<MoviesDataSource> moviesDataSourceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    // Static wrapper around the constructor with an identical parameter list.
    return new MoviesRepo_Factory(moviesCategoriesDataSourceProvider, moviesDataSourceProvider, favoriDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider, dbProvider);
  }

  public static MoviesRepo newInstance(MoviesCategoriesDataSource moviesCategoriesDataSource,
      MoviesDataSource moviesDataSource, FavoriDataSource favoriDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper, AppDao db) {
    // Positional call matching MoviesRepo's constructor: categories source, movies source,
    // favourites source, API service, preferences, DAO.
    return new MoviesRepo(moviesCategoriesDataSource, moviesDataSource, favoriDataSource, retrofitApiService, preferencesHelper, db);
  }
}
