/*
 * Builds TrailerViewModel from a single HomeRepo provider: get fetches the repository and
 * newInstance passes it to the constructor, while create wraps the provider for Dagger.
 */
package com.velvenor.app.ui;

import com.velvenor.app.repository.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrailerViewModel_Factory implements Factory<TrailerViewModel> {
  private final Provider<HomeRepo> homeRepoProvider;

  public TrailerViewModel_Factory(Provider<HomeRepo> homeRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public TrailerViewModel get() {
    // The HomeRepo is resolved anew on each call, and a new view model is returned each time.
    return newInstance(homeRepoProvider.get());
  }

  public static TrailerViewModel_Factory create(Provider<HomeRepo> homeRepoProvider) {
    return new TrailerViewModel_Factory(homeRepoProvider);
  }

  public static TrailerViewModel newInstance(HomeRepo homeRepo) {
    return new TrailerViewModel(homeRepo);
  }
}
