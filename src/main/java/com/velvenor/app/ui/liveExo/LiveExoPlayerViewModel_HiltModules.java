/*
 * Registers LiveExoPlayerViewModel with Hilt. BindsModule puts it into a ViewModel map under its
 * full class name, and KeyModule adds that same name to a string set, so both strings must match
 * exactly.
 */
package com.velvenor.app.ui.liveExo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveExoPlayerViewModel_HiltModules {
  private LiveExoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel")
    public abstract ViewModel binds(LiveExoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel";
    }
  }
}
