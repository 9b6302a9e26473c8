/*
 * Creates SeriesViewModel instances for Dagger from five providers: series data, series details,
 * home data, favourites and the database access object. get() asks every provider for a value on
 * each call and passes the values to newInstance in the view model's constructor order, so each
 * call builds a separate view model. create and newInstance are static entry points that build the
 * factory or the view model without going through get().
 */
package com.velvenor.app.ui.series;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.FavouritesRepo;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.SeriesInfoRepo;
import com.velvenor.app.repository.SeriesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<SeriesRepo> seriesRepoProvider;

  private final Provider<SeriesInfoRepo> seriesInfoRepoProvider;

  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<FavouritesRepo> favRepoProvider;

  private final Provider<AppDao> dbProvider;

  public SeriesViewModel_Factory(Provider<SeriesRepo> seriesRepoProvider,
      Provider<SeriesInfoRepo> seriesInfoRepoProvider, Provider<HomeRepo> homeRepoProvider,
      Provider<FavouritesRepo> favRepoProvider, Provider<AppDao> dbProvider) {
    this.seriesRepoProvider = seriesRepoProvider;
    this.seriesInfoRepoProvider = seriesInfoRepoProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.favRepoProvider = favRepoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SeriesViewModel get() {
    // The five providers have distinct types, so passing them in the wrong order to newInstance
    // would fail to compile rather than silently swap dependencies.
    return newInstance(seriesRepoProvider.get(), seriesInfoRepoProvider.get(), homeRepoProvider.get(), favRepoProvider.get(), dbProvider.get());
  }

  public static SeriesViewModel_Factory create(Provider<SeriesRepo> seriesRepoProvider,
      Provider<SeriesInfoRepo> seriesInfoRepoProvider, Provider<HomeRepo> homeRepoProvider,
      Provider<FavouritesRepo> favRepoProvider, Provider<AppDao> dbProvider) {
    return new SeriesViewModel_Factory(seriesRepoProvider, seriesInfoRepoProvider, homeRepoProvider, favRepoProvider, dbProvider);
  }

  public static SeriesViewModel newInstance(SeriesRepo seriesRepo, SeriesInfoRepo seriesInfoRepo,
      HomeRepo homeRepo, FavouritesRepo favRepo, AppDao db) {
    return new SeriesViewModel(seriesRepo, seriesInfoRepo, homeRepo, favRepo, db);
  }
}
