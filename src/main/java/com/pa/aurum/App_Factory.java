/*
 * Builds a fully injected App: get constructs it through newInstance and then fills its shared
 * storage, API request, Huawei API and network receiver fields from four providers. It reuses
 * App_MembersInjector's static setters, so both paths assign the same fields.
 */
package com.pa.aurum;

import com.ma.common.database.SharedStorage;
import com.ma.common.network.network.APIRequest;
import com.ma.common.network.network.HuaweiApi;
import com.pa.aurum.no_internet.NetworkChangeReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class App_Factory implements Factory<App> {
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<HuaweiApi> huaweiApiProvider;

  private final Provider<NetworkChangeReceiver> mNetworkReceiverProvider;

  public App_Factory(Provider<SharedStorage> sharedStorageProvider, Provider<APIRequest> apiProvider,
      Provider<HuaweiApi> huaweiApiProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.apiProvider = apiProvider;
    this.huaweiApiProvider = huaweiApiProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
  }

  @Override
  public App get() {
    // The no-argument constructor runs before any field is assigned, so App's constructor cannot
    // rely on these four dependencies; they become usable only after get returns.
    App instance = newInstance();
    App_MembersInjector.injectSharedStorage(instance, sharedStorageProvider.get());
    App_MembersInjector.injectApi(instance, apiProvider.get());
    App_MembersInjector.injectHuaweiApi(instance, huaweiApiProvider.get());
    App_MembersInjector.injectMNetworkReceiver(instance, mNetworkReceiverProvider.get());
    return instance;
  }

  public static App_Factory create(Provider<SharedStorage> sharedStorageProvider,
      Provider<APIRequest> apiProvider, Provider<HuaweiApi> huaweiApiProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider) {
    return new App_Factory(sharedStorageProvider, apiProvider, huaweiApiProvider, mNetworkReceiverProvider);
  }

  /**
   * Returns an App with none of its injected fields set, so callers must inject them, as get does.
   */
  public static App newInstance() {
    return new App();
  }
}
