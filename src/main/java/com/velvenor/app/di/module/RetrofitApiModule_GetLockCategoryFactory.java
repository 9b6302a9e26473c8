/*
 * Dagger's provider of LockCategoryService, which takes an OkHttpClient from the injected provider
 * and passes it to RetrofitApiModule.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.LockCategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies LockCategoryService. Every get() resolves a client and calls the module again.
 */
public final class RetrofitApiModule_GetLockCategoryFactory implements Factory<LockCategoryService> {
  /**
   * A Provider rather than a client, so the client is resolved only when get() runs.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetLockCategoryFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LockCategoryService get() {
    return getLockCategory(clientProvider.get());
  }

  /**
   * Unlike a factory with no inputs, create() builds a new instance each time, bound to the given
   * provider.
   */
  public static RetrofitApiModule_GetLockCategoryFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetLockCategoryFactory(clientProvider);
  }

  /**
   * Rejects a null from RetrofitApiModule.getLockCategory with an exception.
   */
  public static LockCategoryService getLockCategory(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getLockCategory(client));
  }
}
