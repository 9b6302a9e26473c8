/*
 * Supplies LastUpdateService for injection. Each get() pulls an OkHttpClient from its provider and
 * asks RetrofitApiModule's singleton to build the service on it. A null return is turned into an
 * immediate failure.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.LastUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetLastUpdateFactory implements Factory<LastUpdateService> {
  /**
   * The client is fetched again for every get(), so any sharing of clients is decided by the
   * provider.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetLastUpdateFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LastUpdateService get() {
    // No caching is done; the module method runs on every call.
    return getLastUpdate(clientProvider.get());
  }

  public static RetrofitApiModule_GetLastUpdateFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetLastUpdateFactory(clientProvider);
  }

  public static LastUpdateService getLastUpdate(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getLastUpdate(client));
  }
}
