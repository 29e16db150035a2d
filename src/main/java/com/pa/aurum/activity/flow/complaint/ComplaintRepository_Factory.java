/*
 * Builds a ComplaintRepository from an API request object and an event sender, taking each from
 * its provider only when get runs.
 */
package com.pa.aurum.activity.flow.complaint;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintRepository_Factory implements Factory<ComplaintRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ComplaintRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ComplaintRepository get() {
    // Each call resolves both providers again and builds a new repository. A caller that needs a
    // single repository must keep the result or wrap this factory in a caching provider.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static ComplaintRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new ComplaintRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static ComplaintRepository newInstance(APIRequest api, EventSender eventSender) {
    return new ComplaintRepository(api, eventSender);
  }
}
