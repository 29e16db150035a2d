/*
 * Dagger Factory for PolicyViewModel, whose only dependency is shared storage. get resolves the
 * stored provider and passes the value to newInstance, which calls the constructor. create wraps a
 * given provider.
 */
package com.pa.aurum.activity.onboard.screens.policy;

import com.ma.common.database.ISharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PolicyViewModel_Factory implements Factory<PolicyViewModel> {
  private final Provider<ISharedStorage> sharedStorageProvider;

  public PolicyViewModel_Factory(Provider<ISharedStorage> sharedStorageProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
  }

  @Override
  public PolicyViewModel get() {
    // No caching: each call resolves the provider again and builds a new view model.
    return newInstance(sharedStorageProvider.get());
  }

  public static PolicyViewModel_Factory create(Provider<ISharedStorage> sharedStorageProvider) {
    return new PolicyViewModel_Factory(sharedStorageProvider);
  }

  /**
   * Builds the view model from an already-resolved storage object, skipping the provider.
   */
  public static PolicyViewModel newInstance(ISharedStorage sharedStorage) {
    return new PolicyViewModel(sharedStorage);
  }
}
