/*
 * Dagger Factory for the String from TransactionViewModel_HiltModules.KeyModule.provide. get and
 * provide both call it and pass the result through checkNotNullFromProvides, which throws on null.
 * The factory is stateless, so create hands out one shared instance from InstanceHolder.
 */
package com.pa.aurum.activity.main.profile.transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
