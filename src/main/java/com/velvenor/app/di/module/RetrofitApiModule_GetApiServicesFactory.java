/*
 * Supplies RetrofitApiService for injection. Each get() fetches an OkHttpClient from its provider
 * and hands it to RetrofitApiModule's singleton, which builds the service. A null result from the
 * module is rejected immediately instead of being injected.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetApiServicesFactory implements Factory<RetrofitApiService> {
  /**
   * This is the same client type produced by the OkHttpClient factory, so a service can be built
   * only after a client is available.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetApiServicesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public RetrofitApiService get() {
    // No caching happens here, so the module method runs on every call.
    return getApiServices(clientProvider.get());
  }

  public static RetrofitApiModule_GetApiServicesFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetApiServicesFactory(clientProvider);
  }

  public static RetrofitApiService getApiServices(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getApiServices(client));
  }
}
