/*
 * Creates PushTokenManager instances for Dagger. get asks one provider for an APIRequest and
 * another for an EventSender, then passes both to the constructor through newInstance. The static
 * create and newInstance let callers build the factory or the manager without constructing a
 * factory themselves.
 */
package com.pa.aurum.pushToken;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenManager_Factory implements Factory<PushTokenManager> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public PushTokenManager_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public PushTokenManager get() {
    // The API request provider is queried before the event sender provider, matching the
    // constructor's argument order.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static PushTokenManager_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new PushTokenManager_Factory(apiProvider, eventSenderProvider);
  }

  public static PushTokenManager newInstance(APIRequest api, EventSender eventSender) {
    return new PushTokenManager(api, eventSender);
  }
}
