/*
 * Gives Dagger TonViewModel's key string via a single stateless factory. get simply delegates to
 * the static provide, which null-checks KeyModule's value.
 */
package com.pa.aurum.activity.withdraw.create.ton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would raise NullPointerException here rather than entering the
    // key set.
    return Preconditions.checkNotNullFromProvides(TonViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built the first time create is called, once, with thread safety
   * coming from JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final TonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
