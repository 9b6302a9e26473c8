/*
 * Declares the single method through which a HomeActivity receives its injected fields.
 */
package com.velvenor.app.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
