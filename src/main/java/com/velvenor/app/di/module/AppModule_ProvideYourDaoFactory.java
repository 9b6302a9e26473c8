/*
 * Supplies AppDao for dependency injection. It pulls an AppDB from its provider and asks
 * AppModule's singleton for a DAO built on it, and a null result fails at once instead of being
 * injected.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.local.db.AppDB;
import com.velvenor.app.data.storage.local.db.AppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideYourDaoFactory implements Factory<AppDao> {
  /**
   * The database source is resolved on every get(), so any reuse of the instance depends on that
   * provider, not on this factory.
   */
  private final Provider<AppDB> dbProvider;

  public AppModule_ProvideYourDaoFactory(Provider<AppDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AppDao get() {
    // Nothing is cached here; each call runs the module method again.
    return provideYourDao(dbProvider.get());
  }

  public static AppModule_ProvideYourDaoFactory create(Provider<AppDB> dbProvider) {
    return new AppModule_ProvideYourDaoFactory(dbProvider);
  }

  public static AppDao provideYourDao(AppDB db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideYourDao(db));
  }
}
