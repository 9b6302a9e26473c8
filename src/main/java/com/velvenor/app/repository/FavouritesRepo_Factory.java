/*
 * Builds FavouritesRepo objects for a Dagger graph from four providers, one of them for the AppDao
 * database access object. The constructor or create stores the providers. Each get call resolves
 * all four in field order and passes them to newInstance, which constructs a new FavouritesRepo
 * every time. newInstance can also be called directly with ready-made dependencies, which skips
 * the providers.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesRepo_Factory implements Factory<FavouritesRepo> {
  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Named after the repository's db parameter; it supplies the AppDao.
   */
  private final Provider<AppDao> dbProvider;

  public FavouritesRepo_Factory(Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public FavouritesRepo get() {
    // There are no null checks here: whatever each provider returns, null included, goes straight
    // to the constructor.
    return newInstance(favoriDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static FavouritesRepo_Factory create(Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    return new FavouritesRepo_Factory(favoriDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider, dbProvider);
  }

  public static FavouritesRepo newInstance(FavoriDataSource favoriDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper, AppDao db) {
    // Argument order follows the FavouritesRepo constructor: data source, API service,
    // preferences, then the DAO.
    return new FavouritesRepo(favoriDataSource, retrofitApiService, preferencesHelper, db);
  }
}
