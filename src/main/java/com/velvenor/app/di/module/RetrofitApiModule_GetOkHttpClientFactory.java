/*
 * Supplies OkHttpClient for injection and sits between the certificate pinner factory and the
 * service factories. Each get() resolves a CertificatePinner and passes it to RetrofitApiModule's
 * singleton, which builds the client that the service factories then receive through their own
 * providers. A null client is rejected immediately.
 */
package com.velvenor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * This provider is resolved on every get(); with the pinner factory, that means the module
   * builds a fresh pinner each time.
   */
  private final Provider<CertificatePinner> certificatePinnerProvider;

  public RetrofitApiModule_GetOkHttpClientFactory(
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public OkHttpClient get() {
    // No caching happens here; each call builds a new client through the module unless a caching
    // provider wraps this factory.
    return getOkHttpClient(certificatePinnerProvider.get());
  }

  public static RetrofitApiModule_GetOkHttpClientFactory create(
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new RetrofitApiModule_GetOkHttpClientFactory(certificatePinnerProvider);
  }

  public static OkHttpClient getOkHttpClient(CertificatePinner certificatePinner) {
    // A null client from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getOkHttpClient(certificatePinner));
  }
}
