/*
 * Builds MyListRepo objects from a single AppDao provider. get resolves the DAO and passes it to
 * newInstance, which constructs a new MyListRepo on each call.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.storage.local.db.AppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListRepo_Factory implements Factory<MyListRepo> {
  private final Provider<AppDao> dbProvider;

  public MyListRepo_Factory(Provider<AppDao> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MyListRepo get() {
    // The DAO is fetched from the provider on every call rather than stored in this factory.
    return newInstance(dbProvider.get());
  }

  public static MyListRepo_Factory create(Provider<AppDao> dbProvider) {
    return new MyListRepo_Factory(dbProvider);
  }

  public static MyListRepo newInstance(AppDao db) {
    return new MyListRepo(db);
  }
}
