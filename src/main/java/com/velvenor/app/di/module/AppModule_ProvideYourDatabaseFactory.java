/*
 * Supplies AppDB for dependency injection. It takes a Context from its provider and passes it to
 * AppModule's singleton, and a null database is rejected before it can reach callers such as the
 * DAO factory.
 */
package com.velvenor.app.di.module;

import android.content.Context;

import com.velvenor.app.data.storage.local.db.AppDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideYourDatabaseFactory implements Factory<AppDB> {
  /**
   * Resolved again on every get(); this factory holds no database instance of its own.
   */
  private final Provider<Context> appProvider;

  public AppModule_ProvideYourDatabaseFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppDB get() {
    return provideYourDatabase(appProvider.get());
  }

  public static AppModule_ProvideYourDatabaseFactory create(Provider<Context> appProvider) {
    // Each call builds a new factory around the given provider.
    return new AppModule_ProvideYourDatabaseFactory(appProvider);
  }

  public static AppDB provideYourDatabase(Context app) {
    // A null return from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideYourDatabase(app));
  }
}
