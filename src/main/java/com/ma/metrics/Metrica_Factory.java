/*
 * Creates a new Metrica on every get: it first asks the Application provider for the application
 * and then hands it to the constructor through newInstance, while create only wraps the provider
 * in a new factory.
 */
package com.ma.metrics;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Metrica_Factory implements Factory<Metrica> {
  private final Provider<Application> applicationProvider;

  public Metrica_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Metrica get() {
    return newInstance(applicationProvider.get());
  }

  public static Metrica_Factory create(Provider<Application> applicationProvider) {
    return new Metrica_Factory(applicationProvider);
  }

  public static Metrica newInstance(Application application) {
    return new Metrica(application);
  }
}
