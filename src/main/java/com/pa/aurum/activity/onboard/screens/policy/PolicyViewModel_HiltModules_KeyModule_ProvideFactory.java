/*
 * Exposes the view model key from PolicyViewModel_HiltModules.KeyModule as a Dagger Factory of
 * String; since it has no state, one instance is shared.
 */
package com.pa.aurum.activity.onboard.screens.policy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a holder class that is loaded on first use, which makes its creation
    // lazy.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module yields null; its constant string keeps this check from failing.
    return Preconditions.checkNotNullFromProvides(PolicyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PolicyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
