/*
 * Fills FavoriteActivity's helper field in two steps: injectMembers asks the provider for a
 * PreferencesHelper, then the public static injectHelper assigns it. injectHelper can also be
 * called directly with any helper.
 */
package com.velvenor.app.ui.favourites;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing FavoriteActivity. Its helper field must stay non-private
 * because it is set directly.
 */
public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  /**
   * Resolved lazily; get() runs once per injectMembers call.
   */
  private final Provider<PreferencesHelper> helperProvider;

  public FavoriteActivity_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<PreferencesHelper> helperProvider) {
    // No caching: each call returns a fresh injector around the same provider.
    return new FavoriteActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(FavoriteActivity instance, PreferencesHelper helper) {
    // No null check, so null is stored as is, and a later call replaces the earlier helper.
    instance.helper = helper;
  }
}
