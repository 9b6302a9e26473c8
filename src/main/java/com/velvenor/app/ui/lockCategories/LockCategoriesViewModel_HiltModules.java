/*
 * Two Dagger modules register LockCategoriesViewModel with Hilt: BindsModule files the instance in
 * the ViewModel map, and KeyModule contributes the matching class-name string to a set of keys, so
 * both refer to the same ViewModel.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LockCategoriesViewModel_HiltModules {
  private LockCategoriesViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Registers LockCategoriesViewModel in the ViewModel map, keyed by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.velvenor.app.ui.lockCategories.LockCategoriesViewModel")
    public abstract ViewModel binds(LockCategoriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the @StringKey on binds; the set entry and the map entry must name one ViewModel.
      return "com.velvenor.app.ui.lockCategories.LockCategoriesViewModel";
    }
  }
}
