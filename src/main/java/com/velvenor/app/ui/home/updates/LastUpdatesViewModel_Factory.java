/*
 * Builds a LastUpdatesViewModel from a home repository provider: get fetches a repository on every
 * call and hands it to newInstance, which calls the constructor, so each get returns a new view
 * model. create just wraps the provider.
 */
package com.velvenor.app.ui.home.updates;

import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastUpdatesViewModel_Factory implements Factory<LastUpdatesViewModel> {
  private final Provider<HomeRepo> repositoryProvider;

  public LastUpdatesViewModel_Factory(Provider<HomeRepo> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LastUpdatesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LastUpdatesViewModel_Factory create(Provider<HomeRepo> repositoryProvider) {
    return new LastUpdatesViewModel_Factory(repositoryProvider);
  }

  public static LastUpdatesViewModel newInstance(HomeRepo repository) {
    return new LastUpdatesViewModel(repository);
  }
}
