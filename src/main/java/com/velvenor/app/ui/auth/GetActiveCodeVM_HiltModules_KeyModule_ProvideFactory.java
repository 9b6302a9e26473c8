/*
 * Supplies the GetActiveCodeVM key string to the multibound set by delegating to
 * KeyModule.provide; checkNotNullFromProvides throws if that method ever returns null.
 */
package com.velvenor.app.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first access, so the single shared instance is
    // created lazily and thread-safely by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GetActiveCodeVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
