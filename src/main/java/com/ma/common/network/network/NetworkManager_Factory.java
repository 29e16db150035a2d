/*
 * Supplies NetworkManager objects by calling its no-argument constructor, while create() hands out
 * one shared factory.
 */
package com.ma.common.network.network;

import dagger.internal.Factory;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  @Override
  public NetworkManager get() {
    // Each get() builds a new NetworkManager; nothing is cached here.
    return newInstance();
  }

  public static NetworkManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkManager newInstance() {
    return new NetworkManager();
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, and Java class
   * initialization builds that factory once.
   */
  private static final class InstanceHolder {
    private static final NetworkManager_Factory INSTANCE = new NetworkManager_Factory();
  }
}
