package com.velvenor.app.ui.lockCategories;

/**
 * The Hilt activity component implements this to inject fields into LockCategoriesActivity instances.
 */
public interface LockCategoriesActivity_GeneratedInjector {
  void injectLockCategoriesActivity(LockCategoriesActivity lockCategoriesActivity);
}
