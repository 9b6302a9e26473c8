/*
 * Creates MainViewModel instances from seven providers: four repositories (home, movies, series
 * and live), the AppDao, the lock-category data source and the preferences helper. get resolves
 * every provider on each call and hands the values to newInstance, whose argument order matches
 * the MainViewModel constructor, with LiveRepo last rather than beside the other repositories.
 * create wires the providers once; each later get then constructs a new view model.
 */
package com.velvenor.app.ui;

import com.velvenor.app.data.DataSource.LockCategoryDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.LiveRepo;
import com.velvenor.app.repository.MoviesRepo;
import com.velvenor.app.repository.SeriesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces MainViewModel from seven providers. The view model receives the three repositories and
 * also direct AppDao, LockCategoryDataSource and PreferencesHelper access.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<SeriesRepo> seriesRepoProvider;

  private final Provider<AppDao> dbProvider;

  private final Provider<LockCategoryDataSource> lockCategoryDataSourceProvider;

  /**
   * Supplies the PreferencesHelper; it is named helperProvider here but has the same type as
   * preferencesHelperProvider in the repository factories.
   */
  private final Provider<PreferencesHelper> helperProvider;

  /**
   * LiveRepo is the fourth repository the view model receives, declared after the non-repository
   * dependencies.
   */
  private final Provider<LiveRepo> liveRepoProvider;

  public MainViewModel_Factory(Provider<HomeRepo> homeRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider, Provider<SeriesRepo> seriesRepoProvider,
      Provider<AppDao> dbProvider, Provider<LockCategoryDataSource> lockCategoryDataSourceProvider,
      Provider<PreferencesHelper> helperProvider, Provider<LiveRepo> liveRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.seriesRepoProvider = seriesRepoProvider;
    this.dbProvider = dbProvider;
    this.lockCategoryDataSourceProvider = lockCategoryDataSourceProvider;
    this.helperProvider = helperProvider;
    this.liveRepoProvider = liveRepoProvider;
  }

  @Override
  public MainViewModel get() {
    // Seven provider lookups run per call, and a new MainViewModel is built each time; the order
    // of lookups follows the constructor's parameter list.
    return newInstance(homeRepoProvider.get(), moviesRepoProvider.get(), seriesRepoProvider.get(), dbProvider.get(), lockCategoryDataSourceProvider.get(), helperProvider.get(), liveRepoProvider.get());
  }

  public static MainViewModel_Factory create(Provider<HomeRepo> homeRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider, Provider<SeriesRepo> seriesRepoProvider,
      Provider<AppDao> dbProvider,
      Provider<LockCategoryDataSource> lockCategoryDataSourceProvider,
      Provider<PreferencesHelper> helperProvider, Provider<LiveRepo> liveRepoProvider) {
    return new MainViewModel_Factory(homeRepoProvider, moviesRepoProvider, seriesRepoProvider, dbProvider, lockCategoryDataSourceProvider, helperProvider, liveRepoProvider);
  }

  public static MainViewModel newInstance(HomeRepo homeRepo, MoviesRepo moviesRepo,
      SeriesRepo seriesRepo, AppDao db, LockCategoryDataSource lockCategoryDataSource,
      PreferencesHelper helper, LiveRepo liveRepo) {
    // Positional pass-through; adding or reordering constructor parameters needs the same change
    // here, in get, and in create.
    return new MainViewModel(homeRepo, moviesRepo, seriesRepo, db, lockCategoryDataSource, helper, liveRepo);
  }
}
