/*
 * Supplies the AccountDeletionViewModel key string as a Dagger Factory. It holds no fields, so
 * create returns one shared instance, and both get and provide read the value from
 * KeyModule.provide.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, failing at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(AccountDeletionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and class initialization guards it
   * across threads.
   */
  private static final class InstanceHolder {
    private static final AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
