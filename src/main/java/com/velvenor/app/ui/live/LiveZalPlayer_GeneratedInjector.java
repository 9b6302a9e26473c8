/*
 * Declares one method that takes a LiveZalPlayer to be injected.
 */
package com.velvenor.app.ui.live;

public interface LiveZalPlayer_GeneratedInjector {
  void injectLiveZalPlayer(LiveZalPlayer liveZalPlayer);
}
