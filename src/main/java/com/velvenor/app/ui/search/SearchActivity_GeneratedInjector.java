package com.velvenor.app.ui.search;

/**
 * The Hilt activity component implements this to inject fields into SearchActivity instances.
 */
public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
