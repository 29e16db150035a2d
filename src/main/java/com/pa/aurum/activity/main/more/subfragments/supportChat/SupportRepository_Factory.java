/*
 * Builds SupportRepository instances for injection by pulling an APIRequest and an EventSender
 * from their providers each time get is called. The static create and newInstance methods let
 * callers build the factory, or the repository itself, without going through get.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportRepository_Factory implements Factory<SupportRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public SupportRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public SupportRepository get() {
    // Both providers are asked anew on each call, so whether repositories share an API client or
    // event sender depends on how those providers are scoped, not on this factory.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static SupportRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new SupportRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static SupportRepository newInstance(APIRequest api, EventSender eventSender) {
    return new SupportRepository(api, eventSender);
  }
}
