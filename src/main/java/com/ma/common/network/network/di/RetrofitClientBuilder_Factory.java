/*
 * Constructs a RetrofitClientBuilder directly from an ApplicationCallback; its output is the type
 * that the API and Huawei module factories request through their providers.
 */
package com.ma.common.network.network.di;

import com.ma.common.network.ApplicationCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitClientBuilder_Factory implements Factory<RetrofitClientBuilder> {
  private final Provider<ApplicationCallback> applicationProvider;

  public RetrofitClientBuilder_Factory(Provider<ApplicationCallback> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RetrofitClientBuilder get() {
    // There is no scoping here: every get() resolves the callback again and constructs a new
    // builder.
    return newInstance(applicationProvider.get());
  }

  public static RetrofitClientBuilder_Factory create(
      Provider<ApplicationCallback> applicationProvider) {
    return new RetrofitClientBuilder_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already holds an ApplicationCallback build a builder without going through
   * a Provider.
   */
  public static RetrofitClientBuilder newInstance(ApplicationCallback application) {
    return new RetrofitClientBuilder(application);
  }
}
