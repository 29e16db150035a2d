/*
 * Wraps a SharedPreferences provider to build WithdrawCache objects, with the preferences fetched
 * only when get() runs.
 */
package com.ma.common.withdraw;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawCache_Factory implements Factory<WithdrawCache> {
  private final Provider<SharedPreferences> spProvider;

  public WithdrawCache_Factory(Provider<SharedPreferences> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public WithdrawCache get() {
    // Each call yields a new WithdrawCache; if the provider keeps returning one SharedPreferences
    // object, all those caches wrap that same object.
    return newInstance(spProvider.get());
  }

  public static WithdrawCache_Factory create(Provider<SharedPreferences> spProvider) {
    return new WithdrawCache_Factory(spProvider);
  }

  public static WithdrawCache newInstance(SharedPreferences sp) {
    return new WithdrawCache(sp);
  }
}
