/*
 * Creates StartedFlowRepository objects, which have no dependencies. create returns one shared
 * factory, built when the holder class is first used, yet each get still builds a fresh
 * repository.
 */
package com.pa.aurum.activity.flow;

import dagger.internal.Factory;

public final class StartedFlowRepository_Factory implements Factory<StartedFlowRepository> {
  @Override
  public StartedFlowRepository get() {
    return newInstance();
  }

  public static StartedFlowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartedFlowRepository newInstance() {
    return new StartedFlowRepository();
  }

  private static final class InstanceHolder {
    private static final StartedFlowRepository_Factory INSTANCE = new StartedFlowRepository_Factory();
  }
}
