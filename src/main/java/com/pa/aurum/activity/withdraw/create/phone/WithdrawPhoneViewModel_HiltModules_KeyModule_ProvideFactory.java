/*
 * Exposes WithdrawPhoneViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String, with
 * one shared factory instance held lazily in InstanceHolder.
 */
package com.pa.aurum.activity.withdraw.create.phone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, which the constant string
    // never does.
    return Preconditions.checkNotNullFromProvides(WithdrawPhoneViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
