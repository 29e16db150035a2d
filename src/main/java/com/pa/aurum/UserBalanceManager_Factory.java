/*
 * Builds a UserBalanceManager from three providers for SharedStorage, APIRequest and EventSender.
 * create or the constructor captures the providers. get then pulls one value from each and passes
 * them to newInstance, which calls the constructor, so each get returns a new manager.
 */
package com.pa.aurum;

import com.ma.common.database.SharedStorage;
import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserBalanceManager_Factory implements Factory<UserBalanceManager> {
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public UserBalanceManager_Factory(Provider<SharedStorage> sharedStorageProvider,
      Provider<APIRequest> apiProvider, Provider<EventSender> eventSenderProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public UserBalanceManager get() {
    // The providers are queried in constructor argument order (storage, then API, then event
    // sender), because arguments are evaluated left to right.
    return newInstance(sharedStorageProvider.get(), apiProvider.get(), eventSenderProvider.get());
  }

  public static UserBalanceManager_Factory create(Provider<SharedStorage> sharedStorageProvider,
      Provider<APIRequest> apiProvider, Provider<EventSender> eventSenderProvider) {
    return new UserBalanceManager_Factory(sharedStorageProvider, apiProvider, eventSenderProvider);
  }

  public static UserBalanceManager newInstance(SharedStorage sharedStorage, APIRequest api,
      EventSender eventSender) {
    // No null checks happen here, and the arguments pass straight to the constructor.
    return new UserBalanceManager(sharedStorage, api, eventSender);
  }
}
