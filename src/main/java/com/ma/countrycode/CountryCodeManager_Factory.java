/*
 * Builds a CountryCodeManager from an APIRequest and an EventSender, both obtained through
 * providers only when get() is called. APIRequest is the same type that ApiModule_ProvideFactory
 * supplies.
 */
package com.ma.countrycode;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodeManager_Factory implements Factory<CountryCodeManager> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public CountryCodeManager_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public CountryCodeManager get() {
    // Every get() constructs a new manager; whether managers share one API client or event sender
    // depends only on how those two providers are scoped.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static CountryCodeManager_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new CountryCodeManager_Factory(apiProvider, eventSenderProvider);
  }

  public static CountryCodeManager newInstance(APIRequest api, EventSender eventSender) {
    return new CountryCodeManager(api, eventSender);
  }
}
