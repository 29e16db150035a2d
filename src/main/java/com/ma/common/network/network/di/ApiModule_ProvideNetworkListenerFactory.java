/*
 * Exposes the module's provideNetworkListener result as the NetworkManager binding; the module is
 * its only dependency.
 */
package com.ma.common.network.network.di;

import com.ma.common.network.network.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideNetworkListenerFactory implements Factory<NetworkManager> {
  private final ApiModule module;

  public ApiModule_ProvideNetworkListenerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public NetworkManager get() {
    // Delegates to the static helper, which can also be called directly with just a module
    // instance.
    return provideNetworkListener(module);
  }

  public static ApiModule_ProvideNetworkListenerFactory create(ApiModule module) {
    return new ApiModule_ProvideNetworkListenerFactory(module);
  }

  public static NetworkManager provideNetworkListener(ApiModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkListener());
  }
}
