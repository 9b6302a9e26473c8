/*
 * Entry point that fills a LiveExoPlayer's injected members.
 */
package com.velvenor.app.ui.liveExo;

public interface LiveExoPlayer_GeneratedInjector {
  void injectLiveExoPlayer(LiveExoPlayer liveExoPlayer);
}
