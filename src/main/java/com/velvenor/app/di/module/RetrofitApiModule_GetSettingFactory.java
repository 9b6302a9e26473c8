/*
 * Supplies SettingService for injection. It resolves an OkHttpClient from its provider and passes
 * it to RetrofitApiModule's singleton, which builds the service, and a null return fails
 * immediately.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.SettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetSettingFactory implements Factory<SettingService> {
  /**
   * A client is fetched through this provider on every get(), so sharing is up to the provider.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetSettingFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SettingService get() {
    // No caching happens; the module method runs on every call.
    return getSetting(clientProvider.get());
  }

  public static RetrofitApiModule_GetSettingFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetSettingFactory(clientProvider);
  }

  public static SettingService getSetting(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getSetting(client));
  }
}
