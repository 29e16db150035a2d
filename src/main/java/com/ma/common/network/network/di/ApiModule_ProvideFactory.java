/*
 * Obtains an APIRequest by fetching a RetrofitClientBuilder from its provider and passing it to
 * the module's provide method. The builder is looked up at each get(), not when this factory is
 * created.
 */
package com.ma.common.network.network.di;

import com.ma.common.network.network.APIRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFactory implements Factory<APIRequest> {
  private final ApiModule module;

  private final Provider<RetrofitClientBuilder> builderProvider;

  public ApiModule_ProvideFactory(ApiModule module,
      Provider<RetrofitClientBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public APIRequest get() {
    // builderProvider.get() runs on every call, so whether calls share one builder depends only on
    // how that provider is scoped.
    return provide(module, builderProvider.get());
  }

  public static ApiModule_ProvideFactory create(ApiModule module,
      Provider<RetrofitClientBuilder> builderProvider) {
    return new ApiModule_ProvideFactory(module, builderProvider);
  }

  public static APIRequest provide(ApiModule instance, RetrofitClientBuilder builder) {
    // A null result from the module raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provide(builder));
  }
}
