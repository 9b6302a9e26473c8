/*
 * Exposes the LastUpdatesViewModel key string from KeyModule as a Factory. The factory holds no
 * state, so create hands out one shared instance, made when InstanceHolder is first loaded.
 * provide throws if KeyModule returns null.
 */
package com.velvenor.app.ui.home.updates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LastUpdatesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
