/*
 * Declares the single method that injects dependencies into a given LiveSearchDialog.
 */
package com.velvenor.app.ui.liveExo.search;

public interface LiveSearchDialog_GeneratedInjector {
  void injectLiveSearchDialog(LiveSearchDialog liveSearchDialog);
}
