/*
 * Supplies SetLockVM instances for Dagger by holding providers for the lock-category data source
 * and the settings repository, then calling the view model constructor with their values.
 */
package com.velvenor.app.ui.lockCategories;

import com.velvenor.app.data.DataSource.LockCategoryDataSource;
import com.velvenor.app.repository.SettingsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetLockVM_Factory implements Factory<SetLockVM> {
  private final Provider<LockCategoryDataSource> lockedCategoryDataSourceProvider;

  private final Provider<SettingsRepo> repositoryProvider;

  public SetLockVM_Factory(Provider<LockCategoryDataSource> lockedCategoryDataSourceProvider,
      Provider<SettingsRepo> repositoryProvider) {
    this.lockedCategoryDataSourceProvider = lockedCategoryDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetLockVM get() {
    // The argument order must match the SetLockVM constructor, data source first and settings
    // repository second; both providers are asked again on each call.
    return newInstance(lockedCategoryDataSourceProvider.get(), repositoryProvider.get());
  }

  public static SetLockVM_Factory create(
      Provider<LockCategoryDataSource> lockedCategoryDataSourceProvider,
      Provider<SettingsRepo> repositoryProvider) {
    return new SetLockVM_Factory(lockedCategoryDataSourceProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from given values, bypassing the providers.
   */
  public static SetLockVM newInstance(LockCategoryDataSource lockedCategoryDataSource,
      SettingsRepo repository) {
    return new SetLockVM(lockedCategoryDataSource, repository);
  }
}
