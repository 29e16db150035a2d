/*
 * Dagger Factory for OnboardActivity, which has no dependencies; each get call builds a new
 * activity with the no-argument constructor.
 */
package com.pa.aurum.activity.onboard;

import dagger.internal.Factory;

public final class OnboardActivity_Factory implements Factory<OnboardActivity> {
  @Override
  public OnboardActivity get() {
    return newInstance();
  }

  public static OnboardActivity_Factory create() {
    // Returns one shared, stateless factory held by a lazily loaded holder class.
    return InstanceHolder.INSTANCE;
  }

  public static OnboardActivity newInstance() {
    return new OnboardActivity();
  }

  private static final class InstanceHolder {
    private static final OnboardActivity_Factory INSTANCE = new OnboardActivity_Factory();
  }
}
