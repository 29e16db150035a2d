/*
 * Makes SelectedFlowRepository through its no-argument constructor; the factory holds no state.
 */
package com.pa.aurum.activity.main.home;

import dagger.internal.Factory;

public final class SelectedFlowRepository_Factory implements Factory<SelectedFlowRepository> {
  @Override
  public SelectedFlowRepository get() {
    return newInstance();
  }

  public static SelectedFlowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedFlowRepository newInstance() {
    return new SelectedFlowRepository();
  }

  /**
   * Loaded on the first create() call, giving one shared factory, while get() still returns a new
   * repository every time.
   */
  private static final class InstanceHolder {
    private static final SelectedFlowRepository_Factory INSTANCE = new SelectedFlowRepository_Factory();
  }
}
