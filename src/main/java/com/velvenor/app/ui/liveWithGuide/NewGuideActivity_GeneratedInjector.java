package com.velvenor.app.ui.liveWithGuide;

/**
 * The Hilt activity component implements this to inject fields into NewGuideActivity instances.
 */
public interface NewGuideActivity_GeneratedInjector {
  void injectNewGuideActivity(NewGuideActivity newGuideActivity);
}
