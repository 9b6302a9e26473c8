/*
 * Declares one method that injects dependencies into a given MyApp.
 */
package com.velvenor.app;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
