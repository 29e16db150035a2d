/*
 * Exposes KeyModule's class-name key to Dagger through one shared, stateless factory. Both get and
 * the static provide return that string after a null check.
 */
package com.pa.aurum.activity.withdraw.create.qiwi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // because this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(WithdrawQiwiViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it. JVM class
   * initialization then makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
