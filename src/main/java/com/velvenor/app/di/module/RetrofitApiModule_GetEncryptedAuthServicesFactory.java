/*
 * Supplies AuthService for injection. Each get() resolves an OkHttpClient from its provider and
 * passes it to RetrofitApiModule's singleton method for the auth service. A null return is
 * rejected instead of being handed to callers.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetEncryptedAuthServicesFactory implements Factory<AuthService> {
  /**
   * The client comes from its provider on every get(), so whether calls share one client depends
   * on that provider.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetEncryptedAuthServicesFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AuthService get() {
    // Nothing is cached; each call builds a service again through the module.
    return getEncryptedAuthServices(clientProvider.get());
  }

  public static RetrofitApiModule_GetEncryptedAuthServicesFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetEncryptedAuthServicesFactory(clientProvider);
  }

  public static AuthService getEncryptedAuthServices(OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getEncryptedAuthServices(client));
  }
}
