/*
 * Builds HomeViewModel instances from four providers: an app repository, a last-update repository,
 * a home repository and a database access object. get asks every provider for a value on each call
 * and passes the values, in that order, to newInstance, which calls the view model's constructor.
 * create only wraps the providers.
 */
package com.velvenor.app.ui.home;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repo.LastUpdateRepo;
import com.velvenor.app.repository.AppRepo;
import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AppRepo> appRepoProvider;

  private final Provider<LastUpdateRepo> lastUpdateRepoProvider;

  private final Provider<HomeRepo> repositoryProvider;

  private final Provider<AppDao> dbProvider;

  public HomeViewModel_Factory(Provider<AppRepo> appRepoProvider,
      Provider<LastUpdateRepo> lastUpdateRepoProvider, Provider<HomeRepo> repositoryProvider,
      Provider<AppDao> dbProvider) {
    this.appRepoProvider = appRepoProvider;
    this.lastUpdateRepoProvider = lastUpdateRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public HomeViewModel get() {
    // No instance is cached, so two get calls yield two view models, and each provider decides
    // whether its dependency is shared.
    return newInstance(appRepoProvider.get(), lastUpdateRepoProvider.get(), repositoryProvider.get(), dbProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AppRepo> appRepoProvider,
      Provider<LastUpdateRepo> lastUpdateRepoProvider, Provider<HomeRepo> repositoryProvider,
      Provider<AppDao> dbProvider) {
    return new HomeViewModel_Factory(appRepoProvider, lastUpdateRepoProvider, repositoryProvider, dbProvider);
  }

  public static HomeViewModel newInstance(AppRepo appRepo, LastUpdateRepo lastUpdateRepo,
      HomeRepo repository, AppDao db) {
    return new HomeViewModel(appRepo, lastUpdateRepo, repository, db);
  }
}
