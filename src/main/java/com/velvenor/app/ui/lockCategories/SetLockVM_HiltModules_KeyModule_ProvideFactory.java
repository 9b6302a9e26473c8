/*
 * Exposes KeyModule's class-name string as a Dagger Factory, with one shared instance held in a
 * holder class that the JVM initializes on first use.
 */
package com.velvenor.app.ui.lockCategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetLockVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetLockVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a provides method never yields null here.
    return Preconditions.checkNotNullFromProvides(SetLockVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SetLockVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetLockVM_HiltModules_KeyModule_ProvideFactory();
  }
}
