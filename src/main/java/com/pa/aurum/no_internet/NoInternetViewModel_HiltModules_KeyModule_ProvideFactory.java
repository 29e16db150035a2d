/*
 * Provides KeyModule's key string to Dagger through a single shared factory instance.
 */
package com.pa.aurum.no_internet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoInternetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NoInternetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so INSTANCE is created once and reused.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provided key is null.
    return Preconditions.checkNotNullFromProvides(NoInternetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NoInternetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoInternetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
