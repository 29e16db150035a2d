/*
 * Creates NetworkChangeReceiver instances for Dagger. get builds a receiver with the no-argument
 * constructor and then sets its manager field through NetworkChangeReceiver_MembersInjector,
 * asking the provider for the manager on every call.
 */
package com.pa.aurum.no_internet;

import com.ma.common.network.network.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChangeReceiver_Factory implements Factory<NetworkChangeReceiver> {
  private final Provider<NetworkManager> managerProvider;

  public NetworkChangeReceiver_Factory(Provider<NetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public NetworkChangeReceiver get() {
    NetworkChangeReceiver instance = newInstance();
    // The manager is not a constructor argument, so it is set after construction. A receiver from
    // newInstance alone has no manager assigned.
    NetworkChangeReceiver_MembersInjector.injectManager(instance, managerProvider.get());
    return instance;
  }

  public static NetworkChangeReceiver_Factory create(Provider<NetworkManager> managerProvider) {
    return new NetworkChangeReceiver_Factory(managerProvider);
  }

  public static NetworkChangeReceiver newInstance() {
    return new NetworkChangeReceiver();
  }
}
