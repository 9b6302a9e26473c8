/*
 * Registers SetLockVM with Hilt through two Dagger modules: BindsModule puts it into a ViewModel
 * map keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SetLockVM_HiltModules {
  private SetLockVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.lockCategories.SetLockVM")
    public abstract ViewModel binds(SetLockVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above, since the set entry and the map key name the same view
      // model.
      return "com.velvenor.app.ui.lockCategories.SetLockVM";
    }
  }
}
