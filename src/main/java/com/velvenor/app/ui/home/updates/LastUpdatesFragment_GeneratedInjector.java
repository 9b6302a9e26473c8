/*
 * Declares the single method through which a LastUpdatesFragment receives its injected fields.
 */
package com.velvenor.app.ui.home.updates;

public interface LastUpdatesFragment_GeneratedInjector {
  void injectLastUpdatesFragment(LastUpdatesFragment lastUpdatesFragment);
}
