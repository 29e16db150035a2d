/*
 * Produces ApplicationCallbackImpl objects from Resources and SharedStorage providers. get fetches
 * one value from each provider, resources first, and passes both to the constructor through
 * newInstance, so a new callback object is made on each call.
 */
package com.pa.aurum;

import android.content.res.Resources;

import com.ma.common.database.SharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationCallbackImpl_Factory implements Factory<ApplicationCallbackImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedStorage> sharedStorageProvider;

  public ApplicationCallbackImpl_Factory(Provider<Resources> resourcesProvider,
      Provider<SharedStorage> sharedStorageProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sharedStorageProvider = sharedStorageProvider;
  }

  @Override
  public ApplicationCallbackImpl get() {
    return newInstance(resourcesProvider.get(), sharedStorageProvider.get());
  }

  public static ApplicationCallbackImpl_Factory create(Provider<Resources> resourcesProvider,
      Provider<SharedStorage> sharedStorageProvider) {
    return new ApplicationCallbackImpl_Factory(resourcesProvider, sharedStorageProvider);
  }

  /**
   * Lets callers build the object directly from values they already hold, without the providers;
   * the arguments follow the constructor's order, resources and then storage.
   */
  public static ApplicationCallbackImpl newInstance(Resources resources,
      SharedStorage sharedStorage) {
    return new ApplicationCallbackImpl(resources, sharedStorage);
  }
}
