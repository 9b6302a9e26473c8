/*
 * Declares the Hilt entry point through which an EnvironmentCheckActivity receives its injected
 * members.
 */
package com.velvenor.app.ui;

public interface EnvironmentCheckActivity_GeneratedInjector {
  void injectEnvironmentCheckActivity(EnvironmentCheckActivity environmentCheckActivity);
}
