/*
 * Supplies SharedPreferences to the Dagger graph. Each get() fetches the Application from its
 * provider and passes it to ContextModule.providePrefs, and nothing is cached here. The static
 * providePrefs lets a caller that already holds an Application skip the provider.
 */
package com.ma.common.core.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvidePrefsFactory implements Factory<SharedPreferences> {
  private final ContextModule module;

  private final Provider<Application> applicationProvider;

  public ContextModule_ProvidePrefsFactory(ContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched at call time rather than at construction, so building this
    // factory needs no Application yet.
    return providePrefs(module, applicationProvider.get());
  }

  public static ContextModule_ProvidePrefsFactory create(ContextModule module,
      Provider<Application> applicationProvider) {
    return new ContextModule_ProvidePrefsFactory(module, applicationProvider);
  }

  public static SharedPreferences providePrefs(ContextModule instance,
      Application application) {
    // A null return from the module method raises NullPointerException here, so the failure
    // surfaces at this binding rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrefs(application));
  }
}
