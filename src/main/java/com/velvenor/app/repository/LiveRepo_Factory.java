/*
 * Produces LiveRepo objects for a Dagger graph from four providers: the API service, the
 * favourites data source, preferences and the AppDao. get resolves each provider once per call and
 * hands the values to newInstance, which constructs a fresh LiveRepo. Unlike the other repository
 * factories that take the favourites source, this one puts the API service first, mirroring
 * LiveRepo's constructor.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRepo_Factory implements Factory<LiveRepo> {
  /**
   * Listed first because LiveRepo's constructor takes the API service as its first parameter.
   */
  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AppDao> dbProvider;

  public LiveRepo_Factory(Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveRepo get() {
    // Providers are called in the order written. Each get call pulls new values from them rather
    // than reusing earlier ones.
    return newInstance(retrofitApiServiceProvider.get(), favoriDataSourceProvider.get(), preferencesHelperProvider.get(), dbProvider.get());
  }

  public static LiveRepo_Factory create(Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AppDao> dbProvider) {
    // Equivalent to calling the constructor directly, offered as a static entry point.
    return new LiveRepo_Factory(retrofitApiServiceProvider, favoriDataSourceProvider, preferencesHelperProvider, dbProvider);
  }

  public static LiveRepo newInstance(RetrofitApiService retrofitApiService,
      FavoriDataSource favoriDataSource, PreferencesHelper preferencesHelper, AppDao db) {
    // Parameters are positional. Changing LiveRepo's constructor order requires changing this call
    // and get together.
    return new LiveRepo(retrofitApiService, favoriDataSource, preferencesHelper, db);
  }
}
