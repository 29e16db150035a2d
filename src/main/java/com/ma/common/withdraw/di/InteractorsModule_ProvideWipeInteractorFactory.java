/*
 * Resolves an Application and an ISharedStorage, then asks the interactors module to turn them
 * into an IWipeInteractor. Unlike WipeInteractor_Factory, which calls a constructor directly, this
 * path leaves the module to decide what object is returned, and that result is null-checked.
 */
package com.ma.common.withdraw.di;

import android.app.Application;

import com.ma.common.database.ISharedStorage;
import com.ma.common.withdraw.IWipeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideWipeInteractorFactory implements Factory<IWipeInteractor> {
  private final InteractorsModule module;

  /**
   * The binding requested is Application, not Context, so the graph must supply an Application for
   * this factory to resolve.
   */
  private final Provider<Application> contextProvider;

  private final Provider<ISharedStorage> sharedStorageProvider;

  public InteractorsModule_ProvideWipeInteractorFactory(InteractorsModule module,
      Provider<Application> contextProvider,
      Provider<ISharedStorage> sharedStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedStorageProvider = sharedStorageProvider;
  }

  @Override
  public IWipeInteractor get() {
    // Dependencies are resolved in argument order, application first and shared storage second, on
    // every call.
    return provideWipeInteractor(module, contextProvider.get(), sharedStorageProvider.get());
  }

  public static InteractorsModule_ProvideWipeInteractorFactory create(InteractorsModule module,
      Provider<Application> contextProvider, Provider<ISharedStorage> sharedStorageProvider) {
    return new InteractorsModule_ProvideWipeInteractorFactory(module, contextProvider, sharedStorageProvider);
  }

  public static IWipeInteractor provideWipeInteractor(InteractorsModule instance, Application context,
      ISharedStorage shardStorage) {
    // A null return from the module's provideWipeInteractor throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWipeInteractor(context, shardStorage));
  }
}
