/*
 * Supplies LockCategoriesViewModel instances for Dagger by storing one provider per constructor
 * dependency. Each get call pulls a value from every provider and passes them to newInstance,
 * which calls the view model constructor. The static create method builds the factory from the
 * same three providers, and newInstance can also build a view model directly from values the
 * caller already holds.
 */
package com.velvenor.app.ui.lockCategories;

import com.velvenor.app.data.DataSource.LockCategoryDataSource;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockCategoriesViewModel_Factory implements Factory<LockCategoriesViewModel> {
  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<LockCategoryDataSource> lockCategoryDataSourceProvider;

  private final Provider<AppDao> dbProvider;

  public LockCategoriesViewModel_Factory(Provider<HomeRepo> homeRepoProvider,
      Provider<LockCategoryDataSource> lockCategoryDataSourceProvider,
      Provider<AppDao> dbProvider) {
    this.homeRepoProvider = homeRepoProvider;
    this.lockCategoryDataSourceProvider = lockCategoryDataSourceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public LockCategoriesViewModel get() {
    // Providers are read on every call, so whether HomeRepo, LockCategoryDataSource and AppDao are
    // shared or new is decided by each provider, not here.
    return newInstance(homeRepoProvider.get(), lockCategoryDataSourceProvider.get(), dbProvider.get());
  }

  public static LockCategoriesViewModel_Factory create(Provider<HomeRepo> homeRepoProvider,
      Provider<LockCategoryDataSource> lockCategoryDataSourceProvider,
      Provider<AppDao> dbProvider) {
    return new LockCategoriesViewModel_Factory(homeRepoProvider, lockCategoryDataSourceProvider, dbProvider);
  }

  public static LockCategoriesViewModel newInstance(HomeRepo homeRepo,
      LockCategoryDataSource lockCategoryDataSource, AppDao db) {
    return new LockCategoriesViewModel(homeRepo, lockCategoryDataSource, db);
  }
}
