/*
 * Registers LiveViewModel with Hilt. BindsModule adds it to a map of ViewModels keyed by its fully
 * qualified class name, and KeyModule adds the same string to a set of keys.
 */
package com.velvenor.app.ui.newLive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.newLive.LiveViewModel")
    public abstract ViewModel binds(LiveViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on BindsModule.binds, or the key set and the
      // ViewModel map disagree.
      return "com.velvenor.app.ui.newLive.LiveViewModel";
    }
  }
}
