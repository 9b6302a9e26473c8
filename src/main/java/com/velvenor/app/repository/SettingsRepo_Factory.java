/*
 * Supplies SettingsRepo through Dagger's Factory contract from three providers: a setting data
 * source, the Retrofit API service and the preferences helper. get draws one value from each
 * provider and passes them to newInstance, which calls the SettingsRepo constructor in that same
 * order.
 */
package com.velvenor.app.repository;

import com.velvenor.app.data.DataSource.SettingDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepo_Factory implements Factory<SettingsRepo> {
  private final Provider<SettingDataSource> settingDataSourceProvider;

  private final Provider<RetrofitApiService> retrofitApiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SettingsRepo_Factory(Provider<SettingDataSource> settingDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.settingDataSourceProvider = settingDataSourceProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SettingsRepo get() {
    // A new SettingsRepo is constructed on every call, even if the providers hand back shared
    // dependencies.
    return newInstance(settingDataSourceProvider.get(), retrofitApiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static SettingsRepo_Factory create(
      Provider<SettingDataSource> settingDataSourceProvider,
      Provider<RetrofitApiService> retrofitApiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Capturing the providers here defers all dependency creation until the first get.
    return new SettingsRepo_Factory(settingDataSourceProvider, retrofitApiServiceProvider, preferencesHelperProvider);
  }

  public static SettingsRepo newInstance(SettingDataSource settingDataSource,
      RetrofitApiService retrofitApiService, PreferencesHelper preferencesHelper) {
    return new SettingsRepo(settingDataSource, retrofitApiService, preferencesHelper);
  }
}
