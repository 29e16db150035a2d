/*
 * Exposes KeyModule.provide as a stateless Factory<String>. Both get and the static provide return
 * the AwardsViewModel key after a null check that throws if the module method returned null.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AwardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AwardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AwardsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class delays building the single shared factory until create first runs, and JVM
   * class initialisation makes that setup happen once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final AwardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AwardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
