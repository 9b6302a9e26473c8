/*
 * Produces SettingsViewModel from four providers: the home, settings and app repositories plus the
 * preferences helper. get resolves every provider on each call and forwards the values to
 * newInstance, which invokes the constructor in the same order. create only captures the
 * providers, so no dependency is built until get runs.
 */
package com.velvenor.app.ui;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.repository.AppRepo;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.SettingsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<HomeRepo> homeRepoProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<AppRepo> appRepoProvider;

  private final Provider<PreferencesHelper> helperProvider;

  public SettingsViewModel_Factory(Provider<HomeRepo> homeRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<AppRepo> appRepoProvider,
      Provider<PreferencesHelper> helperProvider) {
    this.homeRepoProvider = homeRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.appRepoProvider = appRepoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call yields a new SettingsViewModel, built from whatever each provider returns at that
    // moment.
    return newInstance(homeRepoProvider.get(), settingsRepoProvider.get(), appRepoProvider.get(), helperProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<HomeRepo> homeRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<AppRepo> appRepoProvider,
      Provider<PreferencesHelper> helperProvider) {
    return new SettingsViewModel_Factory(homeRepoProvider, settingsRepoProvider, appRepoProvider, helperProvider);
  }

  public static SettingsViewModel newInstance(HomeRepo homeRepo, SettingsRepo settingsRepo,
      AppRepo appRepo, PreferencesHelper helper) {
    // Arguments are positional and must follow the SettingsViewModel constructor order.
    return new SettingsViewModel(homeRepo, settingsRepo, appRepo, helper);
  }
}
