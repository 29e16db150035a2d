/*
 * Builds FAQRepository objects from an APIRequest provider and an EventSender provider, with the
 * same shape as the awards repository factory. create only stores the providers. Each get call
 * resolves both providers and forwards the values to newInstance, which invokes the constructor.
 */
package com.pa.aurum.activity.main.more.subfragments.faq;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FAQRepository_Factory implements Factory<FAQRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public FAQRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public FAQRepository get() {
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static FAQRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new FAQRepository_Factory(apiProvider, eventSenderProvider);
  }

  /**
   * newInstance works without the graph when the two dependencies are passed in directly.
   */
  public static FAQRepository newInstance(APIRequest api, EventSender eventSender) {
    return new FAQRepository(api, eventSender);
  }
}
