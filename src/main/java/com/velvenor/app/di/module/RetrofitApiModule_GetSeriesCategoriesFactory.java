/*
 * Supplies SeriesCategoriesService for injection. Each get() resolves an OkHttpClient from its
 * provider and hands it to RetrofitApiModule's singleton, which builds the service. If the module
 * returns null, the call fails immediately instead of injecting null.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.SeriesCategoriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetSeriesCategoriesFactory implements Factory<SeriesCategoriesService> {
  /**
   * Only the provider is kept; a client is resolved on every get(), so any reuse depends on that
   * provider.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetSeriesCategoriesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SeriesCategoriesService get() {
    // The module method runs on every call, without caching.
    return getSeriesCategories(clientProvider.get());
  }

  public static RetrofitApiModule_GetSeriesCategoriesFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetSeriesCategoriesFactory(clientProvider);
  }

  public static SeriesCategoriesService getSeriesCategories(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getSeriesCategories(client));
  }
}
