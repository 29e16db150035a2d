/*
 * Turns MetricaModule.provideMetricaManager into a Dagger factory for IMetrica: get pulls the
 * Application from its provider on each call and passes it, with the stored module, to the static
 * provideMetricaManager.
 */
package com.ma.metrics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetricaModule_ProvideMetricaManagerFactory implements Factory<IMetrica> {
  private final MetricaModule module;

  private final Provider<Application> applicationProvider;

  public MetricaModule_ProvideMetricaManagerFactory(MetricaModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IMetrica get() {
    return provideMetricaManager(module, applicationProvider.get());
  }

  public static MetricaModule_ProvideMetricaManagerFactory create(MetricaModule module,
      Provider<Application> applicationProvider) {
    return new MetricaModule_ProvideMetricaManagerFactory(module, applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * this binding never yields a null IMetrica.
   */
  public static IMetrica provideMetricaManager(MetricaModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideMetricaManager(application));
  }
}
