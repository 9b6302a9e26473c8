/*
 * Supplies MoviesCategoriesService for injection. An OkHttpClient is resolved from the provider on
 * every get() and passed to RetrofitApiModule's singleton, which builds the service. A null result
 * from the module fails immediately instead of being injected.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.MoviesCategoriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetMoviesCategoriesFactory implements Factory<MoviesCategoriesService> {
  /**
   * This factory holds only the provider, not a client; each get() resolves a client again through
   * it.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetMoviesCategoriesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MoviesCategoriesService get() {
    // Every call builds the service again through the module; nothing is cached here.
    return getMoviesCategories(clientProvider.get());
  }

  public static RetrofitApiModule_GetMoviesCategoriesFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetMoviesCategoriesFactory(clientProvider);
  }

  public static MoviesCategoriesService getMoviesCategories(OkHttpClient client) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getMoviesCategories(client));
  }
}
