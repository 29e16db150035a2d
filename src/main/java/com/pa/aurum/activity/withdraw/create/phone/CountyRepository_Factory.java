/*
 * Supplies CountyRepository, which takes no dependencies. A single stateless factory instance
 * serves every caller, while get still builds a new repository each time.
 */
package com.pa.aurum.activity.withdraw.create.phone;

import dagger.internal.Factory;

public final class CountyRepository_Factory implements Factory<CountyRepository> {
  @Override
  public CountyRepository get() {
    return newInstance();
  }

  public static CountyRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountyRepository newInstance() {
    return new CountyRepository();
  }

  /**
   * The JVM builds INSTANCE once, the first time create runs.
   */
  private static final class InstanceHolder {
    private static final CountyRepository_Factory INSTANCE = new CountyRepository_Factory();
  }
}
