/*
 * Serves the MoreFragmentViewModel key string to Dagger from one shared factory instance, and get
 * and provide both delegate to KeyModule.provide.
 */
package com.pa.aurum.activity.main.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(MoreFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the instance is made on the first create call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
