/*
 * Supplies MoviesViewModel instances for Dagger from five providers, one per constructor argument:
 * MoviesRepo, MoviesInfoRepo, HomeRepo, FavouritesRepo and AppDao. Each get call reads every
 * provider and passes the values to newInstance, which calls the constructor. The static create
 * method builds the factory itself from the same five providers.
 */
package com.velvenor.app.ui.movies;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.FavouritesRepo;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.MoviesInfoRepo;
import com.velvenor.app.repository.MoviesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<MoviesInfoRepo> moviesInfoRepoProvider;

  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<FavouritesRepo> favRepoProvider;

  private final Provider<AppDao> dbProvider;

  public MoviesViewModel_Factory(Provider<MoviesRepo> moviesRepoProvider,
      Provider<MoviesInfoRepo> moviesInfoRepoProvider, Provider<HomeRepo> homeRepoProvider,
      Provider<FavouritesRepo> favRepoProvider, Provider<AppDao> dbProvider) {
    this.moviesRepoProvider = moviesRepoProvider;
    this.moviesInfoRepoProvider = moviesInfoRepoProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.favRepoProvider = favRepoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MoviesViewModel get() {
    // Providers are read in constructor order on each call, so the view model receives whatever
    // instance each provider's scope yields.
    return newInstance(moviesRepoProvider.get(), moviesInfoRepoProvider.get(), homeRepoProvider.get(), favRepoProvider.get(), dbProvider.get());
  }

  public static MoviesViewModel_Factory create(Provider<MoviesRepo> moviesRepoProvider,
      Provider<MoviesInfoRepo> moviesInfoRepoProvider, Provider<HomeRepo> homeRepoProvider,
      Provider<FavouritesRepo> favRepoProvider, Provider<AppDao> dbProvider) {
    return new MoviesViewModel_Factory(moviesRepoProvider, moviesInfoRepoProvider, homeRepoProvider, favRepoProvider, dbProvider);
  }

  /**
   * Lets callers build the view model from values they already hold, bypassing the providers.
   */
  public static MoviesViewModel newInstance(MoviesRepo moviesRepo, MoviesInfoRepo moviesInfoRepo,
      HomeRepo homeRepo, FavouritesRepo favRepo, AppDao db) {
    return new MoviesViewModel(moviesRepo, moviesInfoRepo, homeRepo, favRepo, db);
  }
}
