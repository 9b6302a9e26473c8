package com.velvenor.app.ui.player;

/**
 * The Hilt activity component implements this to inject fields into PlayerExo instances.
 */
public interface PlayerExo_GeneratedInjector {
  void injectPlayerExo(PlayerExo playerExo);
}
