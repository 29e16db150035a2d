/*
 * Adapts the module's provide method to Dagger's Factory interface so the graph can obtain an
 * IEmulatorChecker; both get() and the static helper go through the module passed in at
 * construction.
 */
package com.ma.common.emulator_checker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmulatorCheckerModule_ProvideEmulatorCheckerFactory implements Factory<IEmulatorChecker> {
  private final EmulatorCheckerModule module;

  public EmulatorCheckerModule_ProvideEmulatorCheckerFactory(EmulatorCheckerModule module) {
    this.module = module;
  }

  @Override
  public IEmulatorChecker get() {
    return provideEmulatorChecker(module);
  }

  public static EmulatorCheckerModule_ProvideEmulatorCheckerFactory create(
      EmulatorCheckerModule module) {
    return new EmulatorCheckerModule_ProvideEmulatorCheckerFactory(module);
  }

  public static IEmulatorChecker provideEmulatorChecker(EmulatorCheckerModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module's method returns null, so
    // a caller never receives a null checker.
    return Preconditions.checkNotNullFromProvides(instance.provideEmulatorChecker());
  }
}
