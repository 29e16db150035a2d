/*
 * Works the same way for ComplaintFlowRepository: there are no dependencies and one factory
 * instance is loaded lazily through InstanceHolder. Each get or newInstance call builds a new
 * repository unless the caller keeps the result.
 */
package com.pa.aurum.activity.flow.complaint;

import dagger.internal.Factory;

public final class ComplaintFlowRepository_Factory implements Factory<ComplaintFlowRepository> {
  @Override
  public ComplaintFlowRepository get() {
    return newInstance();
  }

  public static ComplaintFlowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComplaintFlowRepository newInstance() {
    return new ComplaintFlowRepository();
  }

  private static final class InstanceHolder {
    private static final ComplaintFlowRepository_Factory INSTANCE = new ComplaintFlowRepository_Factory();
  }
}
