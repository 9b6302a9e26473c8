/*
 * Supplies MoviesService for injection. It resolves an OkHttpClient from its provider and lets
 * RetrofitApiModule's singleton build the service on it, and a null service is rejected at once.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.MoviesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetMoviesFactory implements Factory<MoviesService> {
  /**
   * Resolved on every get(), so whether clients are reused depends on the provider passed in.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetMoviesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MoviesService get() {
    // Nothing is cached; each call runs the module method again.
    return getMovies(clientProvider.get());
  }

  public static RetrofitApiModule_GetMoviesFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetMoviesFactory(clientProvider);
  }

  public static MoviesService getMovies(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getMovies(client));
  }
}
