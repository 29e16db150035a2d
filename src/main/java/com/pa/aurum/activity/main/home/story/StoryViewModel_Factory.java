/*
 * Creates StoryViewModel objects from a repository provider and an event-sender provider. create
 * wraps the two providers in a factory, and get resolves both and hands them to newInstance.
 * Callers that already hold the values can call newInstance to build the view model without
 * providers.
 */
package com.pa.aurum.activity.main.home.story;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryViewModel_Factory implements Factory<StoryViewModel> {
  private final Provider<StoryRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  public StoryViewModel_Factory(Provider<StoryRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public StoryViewModel get() {
    // A new view model is made on every call; any reuse must come from the providers.
    return newInstance(repositoryProvider.get(), eventSenderProvider.get());
  }

  public static StoryViewModel_Factory create(Provider<StoryRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    return new StoryViewModel_Factory(repositoryProvider, eventSenderProvider);
  }

  public static StoryViewModel newInstance(StoryRepository repository, EventSender eventSender) {
    return new StoryViewModel(repository, eventSender);
  }
}
