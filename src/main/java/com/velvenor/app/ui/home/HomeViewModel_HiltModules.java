/*
 * Registers HomeViewModel with the Hilt view-model lookup: BindsModule puts it into a ViewModel
 * map under its class name, and KeyModule adds the same name to a string set.
 */
package com.velvenor.app.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must match the map key in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvenor.app.ui.home.HomeViewModel";
    }
  }
}
