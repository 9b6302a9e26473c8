/*
 * Builds AppRepo objects for a Dagger graph from three providers, one per constructor argument.
 * The graph calls create once to store the providers, then calls get each time an AppRepo is
 * needed. get pulls one value from each provider and hands them to newInstance, which calls the
 * AppRepo constructor.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets other factories take this class wherever a Provider<AppRepo>
 * is expected.
 */
public final class AppRepo_Factory implements Factory<AppRepo> {
  private final Provider<FavoriDataSource> favoriDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppRepo_Factory(Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.favoriDataSourceProvider = favoriDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AppRepo get() {
    // Java evaluates arguments left to right, so the providers are asked in this order; if one
    // throws, the later ones are not called and no AppRepo is built.
    return newInstance(favoriDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static AppRepo_Factory create(Provider<FavoriDataSource> favoriDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppRepo_Factory(favoriDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider);
  }

  public static AppRepo newInstance(FavoriDataSource favoriDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper) {
    // Each call constructs a new AppRepo, and the arguments are passed in the constructor's
    // positional order.
    return new AppRepo(favoriDataSource, retrofitApiService, preferencesHelper);
  }
}
