/*
 * A Dagger Factory for the class name that AuthActiveViewModel_HiltModules.KeyModule.provide()
 * returns; get() and the static provide() both give it to the component's key set.
 */
package com.velvenor.app.ui.auth.active;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so all callers share one instance.
   */
  public static AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method throws NullPointerException instead of entering the set.
    return Preconditions.checkNotNullFromProvides(AuthActiveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, which happens on the first create() call.
     */
    private static final AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
