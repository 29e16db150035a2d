/*
 * Builds the HuaweiApi binding in the same shape as the APIRequest one: a RetrofitClientBuilder is
 * fetched from its provider and handed to the module's provide method. Both module factories
 * request the same builder type, so a change to it affects both.
 */
package com.ma.common.network.network.di;

import com.ma.common.network.network.HuaweiApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HuaweiModule_ProvideFactory implements Factory<HuaweiApi> {
  private final HuaweiModule module;

  private final Provider<RetrofitClientBuilder> builderProvider;

  public HuaweiModule_ProvideFactory(HuaweiModule module,
      Provider<RetrofitClientBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public HuaweiApi get() {
    // The builder is resolved at the moment of each call, not stored.
    return provide(module, builderProvider.get());
  }

  public static HuaweiModule_ProvideFactory create(HuaweiModule module,
      Provider<RetrofitClientBuilder> builderProvider) {
    return new HuaweiModule_ProvideFactory(module, builderProvider);
  }

  public static HuaweiApi provide(HuaweiModule instance, RetrofitClientBuilder builder) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provide(builder));
  }
}
