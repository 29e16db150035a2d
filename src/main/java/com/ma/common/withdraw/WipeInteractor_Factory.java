/*
 * Creates WipeInteractor objects from a Context and an ISharedStorage, each taken from its own
 * provider when get() runs. A separate module factory in the di package also yields a wipe
 * interactor, exposed as IWipeInteractor and given an Application instead of a plain Context.
 */
package com.ma.common.withdraw;

import android.content.Context;

import com.ma.common.database.ISharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WipeInteractor_Factory implements Factory<WipeInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<ISharedStorage> sharedStorageProvider;

  public WipeInteractor_Factory(Provider<Context> contextProvider,
      Provider<ISharedStorage> sharedStorageProvider) {
    this.contextProvider = contextProvider;
    this.sharedStorageProvider = sharedStorageProvider;
  }

  @Override
  public WipeInteractor get() {
    // Context is resolved before shared storage; both are fetched from their providers on every
    // call, and a new WipeInteractor is returned each time.
    return newInstance(contextProvider.get(), sharedStorageProvider.get());
  }

  public static WipeInteractor_Factory create(Provider<Context> contextProvider,
      Provider<ISharedStorage> sharedStorageProvider) {
    return new WipeInteractor_Factory(contextProvider, sharedStorageProvider);
  }

  public static WipeInteractor newInstance(Context context, ISharedStorage sharedStorage) {
    return new WipeInteractor(context, sharedStorage);
  }
}
