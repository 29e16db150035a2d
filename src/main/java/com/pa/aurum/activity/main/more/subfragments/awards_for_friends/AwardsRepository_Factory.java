/*
 * Builds AwardsRepository objects for the Dagger graph from two providers, one for the APIRequest
 * and one for the EventSender. create only stores the providers. Each get call pulls one value
 * from each provider and passes them to newInstance, which calls the constructor directly.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwardsRepository_Factory implements Factory<AwardsRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public AwardsRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public AwardsRepository get() {
    // The providers are read here rather than in the constructor, so each get call receives
    // whatever instance the binding yields at that moment.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static AwardsRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new AwardsRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static AwardsRepository newInstance(APIRequest api, EventSender eventSender) {
    return new AwardsRepository(api, eventSender);
  }
}
