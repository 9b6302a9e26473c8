/*
 * Dagger members injector that fills LiveZalPlayer's helper field. injectMembers asks the stored
 * provider for a PreferencesHelper on each call and passes it to injectHelper. injectHelper
 * assigns the field directly, so that field cannot be private.
 */
package com.velvenor.app.ui.live;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveZalPlayer_MembersInjector implements MembersInjector<LiveZalPlayer> {
  private final Provider<PreferencesHelper> helperProvider;

  public LiveZalPlayer_MembersInjector(Provider<PreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<LiveZalPlayer> create(Provider<PreferencesHelper> helperProvider) {
    return new LiveZalPlayer_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(LiveZalPlayer instance) {
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(LiveZalPlayer instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
