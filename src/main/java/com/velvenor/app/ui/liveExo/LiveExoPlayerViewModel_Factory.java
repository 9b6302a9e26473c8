/*
 * Builds LiveExoPlayerViewModel for Dagger from a LiveRepo provider and an AppDao provider. Each
 * get call takes a value from both providers and passes them to the constructor through
 * newInstance. create wraps the providers in a factory, and newInstance builds directly from
 * instances already at hand.
 */
package com.velvenor.app.ui.liveExo;

import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repository.LiveRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveExoPlayerViewModel_Factory implements Factory<LiveExoPlayerViewModel> {
  private final Provider<LiveRepo> repositoryProvider;

  private final Provider<AppDao> dbProvider;

  public LiveExoPlayerViewModel_Factory(Provider<LiveRepo> repositoryProvider,
      Provider<AppDao> dbProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveExoPlayerViewModel get() {
    return newInstance(repositoryProvider.get(), dbProvider.get());
  }

  public static LiveExoPlayerViewModel_Factory create(Provider<LiveRepo> repositoryProvider,
      Provider<AppDao> dbProvider) {
    return new LiveExoPlayerViewModel_Factory(repositoryProvider, dbProvider);
  }

  public static LiveExoPlayerViewModel newInstance(LiveRepo repository, AppDao db) {
    return new LiveExoPlayerViewModel(repository, db);
  }
}
