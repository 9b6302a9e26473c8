/*
 * Supplies a CertificatePinner that needs no inputs. Because the factory has no state, create()
 * hands out one shared instance, and get() simply asks RetrofitApiModule's singleton for a fresh
 * pinner.
 */
package com.velvenor.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CertificatePinner;

public final class RetrofitApiModule_GetCertificatePinnerFactory implements Factory<CertificatePinner> {
  @Override
  public CertificatePinner get() {
    return getCertificatePinner();
  }

  public static RetrofitApiModule_GetCertificatePinnerFactory create() {
    // The holder class is loaded only on first use, so the shared instance is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static CertificatePinner getCertificatePinner() {
    // A null pinner from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getCertificatePinner());
  }

  private static final class InstanceHolder {
    private static final RetrofitApiModule_GetCertificatePinnerFactory INSTANCE = new RetrofitApiModule_GetCertificatePinnerFactory();
  }
}
