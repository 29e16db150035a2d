/*
 * Supplies NoInternetViewModel instances to Dagger. get fetches a NetworkManager from the provider
 * and passes it to the constructor through newInstance.
 */
package com.pa.aurum.no_internet;

import com.ma.common.network.network.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoInternetViewModel_Factory implements Factory<NoInternetViewModel> {
  private final Provider<NetworkManager> managerProvider;

  public NoInternetViewModel_Factory(Provider<NetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public NoInternetViewModel get() {
    // The provider is queried on every get, so each call builds a new view model.
    return newInstance(managerProvider.get());
  }

  public static NoInternetViewModel_Factory create(Provider<NetworkManager> managerProvider) {
    return new NoInternetViewModel_Factory(managerProvider);
  }

  public static NoInternetViewModel newInstance(NetworkManager manager) {
    return new NoInternetViewModel(manager);
  }
}
