/*
 * Supplies FavoriteService for injection. It resolves an OkHttpClient from its provider and lets
 * RetrofitApiModule's singleton build the service on that client, and a null result is rejected at
 * once.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.FavoriteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetFavoriteFactory implements Factory<FavoriteService> {
  /**
   * Resolved on every get(); this factory keeps no client or service.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetFavoriteFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FavoriteService get() {
    // Each call runs the module method again, without caching.
    return getFavorite(clientProvider.get());
  }

  public static RetrofitApiModule_GetFavoriteFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetFavoriteFactory(clientProvider);
  }

  public static FavoriteService getFavorite(OkHttpClient client) {
    // A null service from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getFavorite(client));
  }
}
