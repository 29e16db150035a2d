/*
 * Supplies FlowViewModel's key string through a provider. The factory is stateless, and create
 * always returns one shared instance, built lazily on first use of the holder class.
 */
package com.pa.aurum.activity.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key fails at this call instead of
    // reaching the string set.
    return Preconditions.checkNotNullFromProvides(FlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
