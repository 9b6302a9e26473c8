/*
 * Builds SearchViewModel instances for Dagger from three providers: a search repository, a home
 * repository and the database access object. get() takes one value from each provider on every
 * call and passes them, in constructor order, to newInstance, so each call yields a new view
 * model.
 */
package com.velvenor.app.ui.search;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchRepo> repositoryProvider;

  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<AppDao> dbProvider;

  public SearchViewModel_Factory(Provider<SearchRepo> repositoryProvider,
      Provider<HomeRepo> homeRepoProvider, Provider<AppDao> dbProvider) {
    this.repositoryProvider = repositoryProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(repositoryProvider.get(), homeRepoProvider.get(), dbProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchRepo> repositoryProvider,
      Provider<HomeRepo> homeRepoProvider, Provider<AppDao> dbProvider) {
    return new SearchViewModel_Factory(repositoryProvider, homeRepoProvider, dbProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without a
   * factory instance.
   */
  public static SearchViewModel newInstance(SearchRepo repository, HomeRepo homeRepo, AppDao db) {
    return new SearchViewModel(repository, homeRepo, db);
  }
}
