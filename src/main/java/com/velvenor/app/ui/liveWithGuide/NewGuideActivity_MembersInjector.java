/*
 * Lets Dagger fill NewGuideActivity's injected field. injectMembers asks the provider for a value
 * at each call and passes it to the static injectHelper. Other generated code can also call
 * injectHelper directly with a helper it already holds.
 */
package com.velvenor.app.ui.liveWithGuide;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the PreferencesHelper into an existing NewGuideActivity. Its helper field must stay non-private
 * because it is set directly.
 */
public final class NewGuideActivity_MembersInjector implements MembersInjector<NewGuideActivity> {
  private final Provider<PreferencesHelper> helperProvider;

  public NewGuideActivity_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<NewGuideActivity> create(
      Provider<PreferencesHelper> helperProvider) {
    return new NewGuideActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(NewGuideActivity instance) {
    // Whether each call gets the same PreferencesHelper depends on the binding's scope, not on
    // this class.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(NewGuideActivity instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
