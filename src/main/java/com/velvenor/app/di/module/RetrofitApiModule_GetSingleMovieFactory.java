/*
 * Supplies SingleMovieService for injection. Each get() pulls an OkHttpClient from its provider
 * and asks RetrofitApiModule's singleton to build the service on that client. A null result from
 * the module is rejected immediately instead of being injected.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.SingleMovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetSingleMovieFactory implements Factory<SingleMovieService> {
  /**
   * This factory keeps only the provider; each get() resolves a client again, so any reuse is
   * decided there.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetSingleMovieFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SingleMovieService get() {
    // Every call runs the module method again; this factory caches nothing.
    return getSingleMovie(clientProvider.get());
  }

  public static RetrofitApiModule_GetSingleMovieFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetSingleMovieFactory(clientProvider);
  }

  public static SingleMovieService getSingleMovie(OkHttpClient client) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getSingleMovie(client));
  }
}
