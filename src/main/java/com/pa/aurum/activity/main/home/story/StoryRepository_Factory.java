/*
 * Builds StoryRepository instances for Dagger from two providers, one for an API request client
 * and one for an event sender. Each get call pulls a value from both providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.pa.aurum.activity.main.home.story;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryRepository_Factory implements Factory<StoryRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public StoryRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public StoryRepository get() {
    // Arguments evaluate left to right, so the API provider is asked before the event sender, and
    // no instance is cached here.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static StoryRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new StoryRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static StoryRepository newInstance(APIRequest api, EventSender eventSender) {
    return new StoryRepository(api, eventSender);
  }
}
