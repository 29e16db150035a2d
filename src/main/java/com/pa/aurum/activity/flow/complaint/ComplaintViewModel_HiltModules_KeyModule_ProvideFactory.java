/*
 * Exposes ComplaintViewModel's key string through a single factory instance, held in a lazily
 * loaded holder class. provide reads KeyModule's literal and rejects a null result with a
 * precondition check, so the failure comes at this call rather than later.
 */
package com.pa.aurum.activity.flow.complaint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComplaintViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComplaintViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ComplaintViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ComplaintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComplaintViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
