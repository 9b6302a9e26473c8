/*
 * Wraps KeyModule.provide as a stateless Factory<String> that returns TrailerViewModel's
 * class-name key.
 */
package com.velvenor.app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrailerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the single holder instance, which the JVM creates on first access to
   * InstanceHolder.
   */
  public static TrailerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; here provide returns a string
    // literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(TrailerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrailerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrailerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
