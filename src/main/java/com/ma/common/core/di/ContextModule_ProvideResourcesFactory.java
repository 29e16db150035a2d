/*
 * Supplies Resources to the Dagger graph by fetching the Application from its provider on every
 * get() and handing it to ContextModule.provideResources. Each call reaches the module method
 * again.
 */
package com.ma.common.core.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ContextModule module;

  private final Provider<Application> applicationProvider;

  public ContextModule_ProvideResourcesFactory(ContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, applicationProvider.get());
  }

  public static ContextModule_ProvideResourcesFactory create(ContextModule module,
      Provider<Application> applicationProvider) {
    // Takes the module and provider once when the graph is built; later get() calls reuse both.
    return new ContextModule_ProvideResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(ContextModule instance, Application application) {
    // Throws NullPointerException if the module method returns null instead of letting null be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(application));
  }
}
