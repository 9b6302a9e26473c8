/*
 * Serves the view model's class-name key from KeyModule.provide as a Dagger Factory<String>.
 * create returns one shared instance held in a lazily loaded holder class, and provide throws if
 * the key is null.
 */
package com.velvenor.app.ui.liveExo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveExoPlayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
