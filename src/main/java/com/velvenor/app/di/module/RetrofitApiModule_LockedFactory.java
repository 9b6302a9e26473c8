package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.LockCategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies LockCategoryService. Every get() resolves a client and calls the module again.
 */
public final class RetrofitApiModule_LockedFactory implements Factory<LockCategoryService> {
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_LockedFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LockCategoryService get() {
    return Locked(clientProvider.get());
  }

  public static RetrofitApiModule_LockedFactory create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_LockedFactory(clientProvider);
  }

  /**
   * Rejects a null from RetrofitApiModule.Locked with an exception.
   */
  public static LockCategoryService Locked(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.Locked(client));
  }
}
