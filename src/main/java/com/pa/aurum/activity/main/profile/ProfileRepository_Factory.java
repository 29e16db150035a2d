/*
 * Builds ProfileRepository instances from an APIRequest and an EventSender taken from their
 * providers on each get. The static create and newInstance methods let callers build the factory
 * or the repository directly without going through get.
 */
package com.pa.aurum.activity.main.profile;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ProfileRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ProfileRepository get() {
    // The API client is resolved before the event sender because Java evaluates arguments left to
    // right. Neither is cached between calls.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new ProfileRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static ProfileRepository newInstance(APIRequest api, EventSender eventSender) {
    return new ProfileRepository(api, eventSender);
  }
}
