/*
 * Builds FavoriteViewModel instances for dependency injection from five providers: the favourites,
 * home and app repositories, the Retrofit API service and the AppDao. Each get() call reads every
 * provider and passes the values to the constructor through newInstance, in parameter order. The
 * static create and newInstance let callers either wrap providers or construct directly with ready
 * values.
 */
package com.velvenor.app.ui.favourites;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;
import com.velvenor.app.repository.AppRepo;
import com.velvenor.app.repository.FavouritesRepo;
import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<FavouritesRepo> repositoryProvider;

  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<AppRepo> appRepoProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<AppDao> dbProvider;

  public FavoriteViewModel_Factory(Provider<FavouritesRepo> repositoryProvider,
      Provider<HomeRepo> homeRepoProvider, Provider<AppRepo> appRepoProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider, Provider<AppDao> dbProvider) {
    this.repositoryProvider = repositoryProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.appRepoProvider = appRepoProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // All five providers are read on every call, in constructor-parameter order. If any provider
    // throws, creation stops before the view model exists.
    return newInstance(repositoryProvider.get(), homeRepoProvider.get(), appRepoProvider.get(), retrofitApiServiceProvider.get(), dbProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<FavouritesRepo> repositoryProvider,
      Provider<HomeRepo> homeRepoProvider, Provider<AppRepo> appRepoProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider, Provider<AppDao> dbProvider) {
    return new FavoriteViewModel_Factory(repositoryProvider, homeRepoProvider, appRepoProvider, retrofitApiServiceProvider, dbProvider);
  }

  /**
   * Static entry point for building the view model from already resolved dependencies; the
   * argument order must match the FavoriteViewModel constructor.
   */
  public static FavoriteViewModel newInstance(FavouritesRepo repository, HomeRepo homeRepo,
      AppRepo appRepo, RetrofitApiService retrofitApiService, AppDao db) {
    return new FavoriteViewModel(repository, homeRepo, appRepo, retrofitApiService, db);
  }
}
