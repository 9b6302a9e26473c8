/*
 * Supplies SingleSeriesService to the dependency graph. get() pulls an OkHttpClient from its
 * provider and passes it to RetrofitApiModule.INSTANCE.getSingleSeries. create and the static
 * getSingleSeries helper follow the same path, so every get() asks the provider for a client
 * again.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.SingleSeriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetSingleSeriesFactory implements Factory<SingleSeriesService> {
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetSingleSeriesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SingleSeriesService get() {
    return getSingleSeries(clientProvider.get());
  }

  public static RetrofitApiModule_GetSingleSeriesFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetSingleSeriesFactory(clientProvider);
  }

  public static SingleSeriesService getSingleSeries(OkHttpClient client) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getSingleSeries(client));
  }
}
