/*
 * Supplies SearchRepo objects from one AppDao provider. get resolves the DAO on each call and
 * passes it to newInstance, which builds a new SearchRepo.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.storage.local.db.AppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepo_Factory implements Factory<SearchRepo> {
  private final Provider<AppDao> dbProvider;

  public SearchRepo_Factory(Provider<AppDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchRepo get() {
    // Each get call asks the provider again, so a new SearchRepo is made every time.
    return newInstance(dbProvider.get());
  }

  public static SearchRepo_Factory create(Provider<AppDao> dbProvider) {
    return new SearchRepo_Factory(dbProvider);
  }

  public static SearchRepo newInstance(AppDao db) {
    return new SearchRepo(db);
  }
}
