/*
 * Sets LiveExoPlayer's preferencesHelper field from a Provider<PreferencesHelper>. injectMembers
 * asks the provider for a value on every call and passes it to the static injectPreferencesHelper,
 * which writes the field directly, so that field cannot be private. create builds an injector
 * around a given provider.
 */
package com.velvenor.app.ui.liveExo;

import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LiveExoPlayer_MembersInjector implements MembersInjector<LiveExoPlayer> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LiveExoPlayer_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LiveExoPlayer> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LiveExoPlayer_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LiveExoPlayer instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  @InjectedFieldSignature("com.velvenor.app.ui.liveExo.LiveExoPlayer.preferencesHelper")
  public static void injectPreferencesHelper(LiveExoPlayer instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
