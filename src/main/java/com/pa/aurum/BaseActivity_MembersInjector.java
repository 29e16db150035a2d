/*
 * Fills a BaseActivity's sharedStorage and mNetworkReceiver fields from two providers by assigning
 * them directly, so those fields must be visible within this package. injectMembers runs both
 * steps, and each static helper sets one field with a value the caller supplies.
 */
package com.pa.aurum;

import com.ma.common.database.SharedStorage;
import com.pa.aurum.no_internet.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<NetworkChangeReceiver> mNetworkReceiverProvider;

  public BaseActivity_MembersInjector(Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    return new BaseActivity_MembersInjector(sharedStorageProvider, mNetworkReceiverProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // SharedStorage is set before the network receiver. Each call asks the providers again, so
    // whether instances are shared depends on those providers.
    injectSharedStorage(instance, sharedStorageProvider.get());
    injectMNetworkReceiver(instance, mNetworkReceiverProvider.get());
  }

  public static void injectSharedStorage(BaseActivity instance, SharedStorage sharedStorage) {
    instance.sharedStorage = sharedStorage;
  }

  public static void injectMNetworkReceiver(BaseActivity instance,
      NetworkChangeReceiver mNetworkReceiver) {
    // No null check is made, so a null value is stored as given.
    instance.mNetworkReceiver = mNetworkReceiver;
  }
}
