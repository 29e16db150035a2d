/*
 * Fills the four dependency fields of an existing App: injectMembers asks each stored provider for
 * a value and hands it to a static setter. App_Factory also calls those setters directly.
 */
package com.pa.aurum;

import com.ma.common.database.SharedStorage;
import com.ma.common.network.network.APIRequest;
import com.ma.common.network.network.HuaweiApi;
import com.pa.aurum.no_internet.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<HuaweiApi> huaweiApiProvider;

  private final Provider<NetworkChangeReceiver> mNetworkReceiverProvider;

  public App_MembersInjector(Provider<SharedStorage> sharedStorageProvider,
      Provider<APIRequest> apiProvider, Provider<HuaweiApi> huaweiApiProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.apiProvider = apiProvider;
    this.huaweiApiProvider = huaweiApiProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
  }

  /**
   * Returns a new injector on each call; the providers are stored here and are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<App> create(Provider<SharedStorage> sharedStorageProvider,
      Provider<APIRequest> apiProvider, Provider<HuaweiApi> huaweiApiProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    return new App_MembersInjector(sharedStorageProvider, apiProvider, huaweiApiProvider, mNetworkReceiverProvider);
  }

  /**
   * Assigns in a fixed order (storage, API request, Huawei API, network receiver) and calls each
   * provider once per call, so a second call replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(App instance) {
    injectSharedStorage(instance, sharedStorageProvider.get());
    injectApi(instance, apiProvider.get());
    injectHuaweiApi(instance, huaweiApiProvider.get());
    injectMNetworkReceiver(instance, mNetworkReceiverProvider.get());
  }

  /**
   * The static setters write App's fields directly, so those fields must stay non-private and
   * reachable from this package; a null argument is stored as it is.
   */
  public static void injectSharedStorage(App instance, SharedStorage sharedStorage) {
    instance.sharedStorage = sharedStorage;
  }

  public static void injectApi(App instance, APIRequest api) {
    instance.api = api;
  }

  public static void injectHuaweiApi(App instance, HuaweiApi huaweiApi) {
    instance.huaweiApi = huaweiApi;
  }

  public static void injectMNetworkReceiver(App instance,
      NetworkChangeReceiver mNetworkReceiver) {
    instance.mNetworkReceiver = mNetworkReceiver;
  }
}
