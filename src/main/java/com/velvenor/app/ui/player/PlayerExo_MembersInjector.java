/*
 * Supplies an existing PlayerExo's db and helper fields from Dagger providers, rather than through
 * a constructor. injectMembers takes one value from each provider, db first and then helper, and
 * passes it to a static setter; other injection code can also call those setters directly to set a
 * single field.
 */
package com.velvenor.app.ui.player;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerExo_MembersInjector implements MembersInjector<PlayerExo> {
  private final Provider<AppDao> dbProvider;

  private final Provider<PreferencesHelper> helperProvider;

  public PlayerExo_MembersInjector(Provider<AppDao> dbProvider,
      Provider<PreferencesHelper> helperProvider) {
    this.dbProvider = dbProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<PlayerExo> create(Provider<AppDao> dbProvider,
      Provider<PreferencesHelper> helperProvider) {
    return new PlayerExo_MembersInjector(dbProvider, helperProvider);
  }

  @Override
  public void injectMembers(PlayerExo instance) {
    injectDb(instance, dbProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Assigns the field directly, so db must be non-private and non-final in PlayerExo.
   */
  public static void injectDb(PlayerExo instance, AppDao db) {
    instance.db = db;
  }

  public static void injectHelper(PlayerExo instance, PreferencesHelper helper) {
    instance.helper = helper;
  }
}
