/*
 * Builds LiveZalRepository objects from providers of PreferencesHelper, AppDao and
 * RetrofitApiService. create only keeps the providers. get() resolves all three on every call and
 * hands them to newInstance, so each call yields a separate repository.
 */
package com.velvenor.app.repo;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveZalRepository_Factory implements Factory<LiveZalRepository> {
  private final Provider<PreferencesHelper> sharedPreferenceProvider;

  private final Provider<AppDao> dbProvider;

  private final Provider<RetrofitApiService> retrofitServiceProvider;

  public LiveZalRepository_Factory(Provider<PreferencesHelper> sharedPreferenceProvider,
      Provider<AppDao> dbProvider, Provider<RetrofitApiService> retrofitServiceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.dbProvider = dbProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public LiveZalRepository get() {
    return newInstance(sharedPreferenceProvider.get(), dbProvider.get(), retrofitServiceProvider.get());
  }

  public static LiveZalRepository_Factory create(
      Provider<PreferencesHelper> sharedPreferenceProvider, Provider<AppDao> dbProvider,
      Provider<RetrofitApiService> retrofitServiceProvider) {
    return new LiveZalRepository_Factory(sharedPreferenceProvider, dbProvider, retrofitServiceProvider);
  }

  public static LiveZalRepository newInstance(PreferencesHelper sharedPreference, AppDao db,
      RetrofitApiService retrofitService) {
    return new LiveZalRepository(sharedPreference, db, retrofitService);
  }
}
