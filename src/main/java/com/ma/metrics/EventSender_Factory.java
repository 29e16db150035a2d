/*
 * Builds a new EventSender on every get or newInstance call, while create returns a single factory
 * kept in a holder class that is initialized on first access.
 */
package com.ma.metrics;

import dagger.internal.Factory;

public final class EventSender_Factory implements Factory<EventSender> {
  @Override
  public EventSender get() {
    return newInstance();
  }

  public static EventSender_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventSender newInstance() {
    return new EventSender();
  }

  private static final class InstanceHolder {
    private static final EventSender_Factory INSTANCE = new EventSender_Factory();
  }
}
