/*
 * Builds a SharedStorage for Dagger from an injected Context. Each get() fetches the Context and
 * constructs a new SharedStorage, with no caching at this level.
 */
package com.ma.common.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedStorage_Factory implements Factory<SharedStorage> {
  private final Provider<Context> applicationProvider;

  public SharedStorage_Factory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedStorage get() {
    return newInstance(applicationProvider.get());
  }

  public static SharedStorage_Factory create(Provider<Context> applicationProvider) {
    return new SharedStorage_Factory(applicationProvider);
  }

  /**
   * Static path for callers that already hold a Context; get() delegates here.
   */
  public static SharedStorage newInstance(Context application) {
    return new SharedStorage(application);
  }
}
