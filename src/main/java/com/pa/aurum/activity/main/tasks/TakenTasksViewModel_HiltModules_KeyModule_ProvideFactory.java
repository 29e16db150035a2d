/*
 * Exposes the view model key from TakenTasksViewModel_HiltModules.KeyModule as a Dagger Factory of
 * String; the factory has no state, so a single instance is shared.
 */
package com.pa.aurum.activity.main.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first use, so the shared instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null, which the constant string there does not.
    return Preconditions.checkNotNullFromProvides(TakenTasksViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
