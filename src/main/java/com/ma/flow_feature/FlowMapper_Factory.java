/*
 * Builds a new FlowMapper on every get or newInstance call, while create returns one shared
 * factory held in a nested class that the JVM initializes on first use.
 */
package com.ma.flow_feature;

import dagger.internal.Factory;

public final class FlowMapper_Factory implements Factory<FlowMapper> {
  @Override
  public FlowMapper get() {
    return newInstance();
  }

  public static FlowMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlowMapper newInstance() {
    return new FlowMapper();
  }

  private static final class InstanceHolder {
    private static final FlowMapper_Factory INSTANCE = new FlowMapper_Factory();
  }
}
