/*
 * BindsModule puts AuthActiveViewModel into the ViewModel map, and KeyModule adds its class name
 * to a string set; Hilt's ViewModel factory builds from the map only the ViewModels whose names
 * are in that set.
 */
package com.velvenor.app.ui.auth.active;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthActiveViewModel_HiltModules {
  private AuthActiveViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Registers AuthActiveViewModel in the ViewModel map, keyed by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.auth.active.AuthActiveViewModel")
    public abstract ViewModel binds(AuthActiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey above; otherwise the set and the map disagree about this
      // ViewModel.
      return "com.velvenor.app.ui.auth.active.AuthActiveViewModel";
    }
  }
}
