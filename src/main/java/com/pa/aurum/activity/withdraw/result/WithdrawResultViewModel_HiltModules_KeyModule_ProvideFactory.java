/*
 * Supplies WithdrawResultViewModel's key string to Dagger through one shared instance that holds
 * no state. get and provide return the same value.
 */
package com.pa.aurum.activity.withdraw.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check turns a null from KeyModule.provide into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WithdrawResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on the first create call and only once, guaranteed by JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
