/*
 * Creates a SelectedTransactionRepository with its no-argument constructor each time get is
 * called. The factory holds no state, so create returns one shared instance kept in the lazily
 * initialised holder class.
 */
package com.pa.aurum.activity.main.profile.transaction;

import dagger.internal.Factory;

public final class SelectedTransactionRepository_Factory implements Factory<SelectedTransactionRepository> {
  @Override
  public SelectedTransactionRepository get() {
    return newInstance();
  }

  public static SelectedTransactionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedTransactionRepository newInstance() {
    return new SelectedTransactionRepository();
  }

  private static final class InstanceHolder {
    /**
     * INSTANCE is built only when create first reads it, and class initialization guarantees that
     * happens once.
     */
    private static final SelectedTransactionRepository_Factory INSTANCE = new SelectedTransactionRepository_Factory();
  }
}
