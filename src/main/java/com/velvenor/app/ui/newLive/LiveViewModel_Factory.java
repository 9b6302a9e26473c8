/*
 * Builds LiveViewModel instances for dependency injection, holding one Provider per constructor
 * argument. On each get it asks every provider for a value and passes the three values to the
 * constructor through newInstance. create is the static entry point that wraps the providers, and
 * newInstance can be called directly when the arguments are already at hand.
 */
package com.velvenor.app.ui.newLive;

import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repo.LiveZalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<PreferencesHelper> helperProvider;

  private final Provider<AppDao> dbProvider;

  private final Provider<LiveZalRepository> repositoryProvider;

  public LiveViewModel_Factory(Provider<PreferencesHelper> helperProvider, Provider<AppDao> dbProvider,
      Provider<LiveZalRepository> repositoryProvider) {
    this.helperProvider = helperProvider;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LiveViewModel get() {
    // The providers are queried again on every call, so whether helper, dao and repository are
    // shared depends on their own bindings.
    return newInstance(helperProvider.get(), dbProvider.get(), repositoryProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<PreferencesHelper> helperProvider,
      Provider<AppDao> dbProvider, Provider<LiveZalRepository> repositoryProvider) {
    return new LiveViewModel_Factory(helperProvider, dbProvider, repositoryProvider);
  }

  public static LiveViewModel newInstance(PreferencesHelper helper, AppDao db,
      LiveZalRepository repository) {
    return new LiveViewModel(helper, db, repository);
  }
}
