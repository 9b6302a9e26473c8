/*
 * Registers MainViewModel with Hilt's view-model support: BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a string set. Both
 * use an identical key string, so the map entry and the set entry refer to the same view model.
 */
package com.velvenor.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.MainViewModel")
    public abstract ViewModel binds(MainViewModel viewModel);

  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velvenor.app.ui.MainViewModel";
    }
  }
}
