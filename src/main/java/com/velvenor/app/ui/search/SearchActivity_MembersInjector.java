/*
 * create wraps a provider. injectMembers takes one PreferencesHelper from it on each call and
 * passes it to injectHelper, which assigns the activity's helper field.
 */
package com.velvenor.app.ui.search;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing SearchActivity. Its helper field must stay non-private
 * because it is set directly.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PreferencesHelper> helperProvider;

  public SearchActivity_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<PreferencesHelper> helperProvider) {
    return new SearchActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get() is called again for each injection, so whether activities share one helper depends on
    // the provider's scope.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(SearchActivity instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
