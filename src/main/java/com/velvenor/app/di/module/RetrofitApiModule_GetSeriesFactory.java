/*
 * Supplies SeriesService for injection. It resolves an OkHttpClient from its provider and asks
 * RetrofitApiModule's singleton to build the service on it, and a null result is rejected at once.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.SeriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetSeriesFactory implements Factory<SeriesService> {
  /**
   * Resolved on every get(); this factory stores no client of its own.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetSeriesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SeriesService get() {
    // Each call builds the service again through the module; nothing is cached.
    return getSeries(clientProvider.get());
  }

  public static RetrofitApiModule_GetSeriesFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetSeriesFactory(clientProvider);
  }

  public static SeriesService getSeries(OkHttpClient client) {
    // A null service from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getSeries(client));
  }
}
