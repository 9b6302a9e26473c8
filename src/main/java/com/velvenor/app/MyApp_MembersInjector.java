/*
 * Fills MyApp's aesEncryption and preferencesHelper fields from two providers. create or the
 * constructor stores the providers, and injectMembers pulls one value from each and hands it to
 * the matching static setter. Other code can also call those setters directly with values it
 * already has.
 */
package com.velvenor.app;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.utils.AesEncryption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<AesEncryption> aesEncryptionProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyApp_MembersInjector(Provider<AesEncryption> aesEncryptionProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.aesEncryptionProvider = aesEncryptionProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MyApp> create(
      Provider<AesEncryption> aesEncryptionProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyApp_MembersInjector(aesEncryptionProvider, preferencesHelperProvider);
  }

  /**
   * Each call asks both providers anew, aesEncryption first; whether the same instance returns
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(MyApp instance) {
    injectAesEncryption(instance, aesEncryptionProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Assigns the field directly, so MyApp's fields must be reachable from this package.
   */
  public static void injectAesEncryption(MyApp instance, AesEncryption aesEncryption) {
    instance.aesEncryption = aesEncryption;
  }

  public static void injectPreferencesHelper(MyApp instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
