/*
 * Creates SelectedFAQRepository objects through its no-argument constructor. The factory has no
 * providers, so create returns one shared factory kept in the holder, and each get call builds a
 * new repository through newInstance.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more;

import dagger.internal.Factory;

public final class SelectedFAQRepository_Factory implements Factory<SelectedFAQRepository> {
  @Override
  public SelectedFAQRepository get() {
    return newInstance();
  }

  public static SelectedFAQRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedFAQRepository newInstance() {
    return new SelectedFAQRepository();
  }

  private static final class InstanceHolder {
    private static final SelectedFAQRepository_Factory INSTANCE = new SelectedFAQRepository_Factory();
  }
}
