package com.velvenor.app.ui.auth.active;

/**
 * The Hilt activity component implements this to inject fields into AuthActiveActivity instances.
 */
public interface AuthActiveActivity_GeneratedInjector {
  void injectAuthActiveActivity(AuthActiveActivity authActiveActivity);
}
