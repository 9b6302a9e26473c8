/*
 * Declares the hook through which the dependency graph fills AuthActivity's injected fields.
 */
package com.velvenor.app.ui.auth.userPass;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
