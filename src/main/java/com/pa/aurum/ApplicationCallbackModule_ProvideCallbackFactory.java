/*
 * Supplies an ApplicationCallback on demand. It pulls Resources and SharedStorage from their
 * providers and passes them to the module's provideCallback method, failing if that method returns
 * null. Instances come from create or the constructor, and each get call fetches fresh values from
 * both providers.
 */
package com.pa.aurum;

import android.content.res.Resources;

import com.ma.common.database.SharedStorage;
import com.ma.common.network.ApplicationCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationCallbackModule_ProvideCallbackFactory implements Factory<ApplicationCallback> {
  private final ApplicationCallbackModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedStorage> sharedStorageProvider;

  public ApplicationCallbackModule_ProvideCallbackFactory(ApplicationCallbackModule module,
      Provider<Resources> resourcesProvider, Provider<SharedStorage> sharedStorageProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.sharedStorageProvider = sharedStorageProvider;
  }

  @Override
  public ApplicationCallback get() {
    // Resources is fetched before SharedStorage, because Java evaluates arguments left to right.
    // Nothing is cached here, so every call reaches the module again.
    return provideCallback(module, resourcesProvider.get(), sharedStorageProvider.get());
  }

  public static ApplicationCallbackModule_ProvideCallbackFactory create(
      ApplicationCallbackModule module, Provider<Resources> resourcesProvider,
      Provider<SharedStorage> sharedStorageProvider) {
    return new ApplicationCallbackModule_ProvideCallbackFactory(module, resourcesProvider, sharedStorageProvider);
  }

  public static ApplicationCallback provideCallback(ApplicationCallbackModule instance,
      Resources resources, SharedStorage sharedStorage) {
    // Throws instead of returning null if the module's method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCallback(resources, sharedStorage));
  }
}
