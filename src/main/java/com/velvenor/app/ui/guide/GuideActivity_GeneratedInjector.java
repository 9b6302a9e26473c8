/*
 * Declares the hook through which the dependency graph fills GuideActivity's injected fields, such
 * as helper.
 */
package com.velvenor.app.ui.guide;

public interface GuideActivity_GeneratedInjector {
  void injectGuideActivity(GuideActivity guideActivity);
}
