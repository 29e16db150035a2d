/*
 * Sets the NetworkManager on an existing NetworkChangeReceiver. injectMembers fetches a manager
 * from the held provider and passes it to injectManager. The factory calls injectManager directly
 * with its own provider's value.
 */
package com.pa.aurum.no_internet;

import com.ma.common.network.network.NetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<NetworkManager> managerProvider;

  public NetworkChangeReceiver_MembersInjector(Provider<NetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      Provider<NetworkManager> managerProvider) {
    return new NetworkChangeReceiver_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(NetworkChangeReceiver instance, NetworkManager manager) {
    // Writes the field directly, so the receiver's manager field must be reachable from this
    // package.
    instance.manager = manager;
  }
}
