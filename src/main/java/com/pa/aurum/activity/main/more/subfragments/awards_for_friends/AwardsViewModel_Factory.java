/*
 * Supplies AwardsViewModel objects by pairing an AwardsRepository provider with an EventSender
 * provider. create is the static entry point and only stores the providers. get resolves both
 * providers on each call, in constructor argument order, and hands them to newInstance.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwardsViewModel_Factory implements Factory<AwardsViewModel> {
  private final Provider<AwardsRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  public AwardsViewModel_Factory(Provider<AwardsRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public AwardsViewModel get() {
    return newInstance(repositoryProvider.get(), eventSenderProvider.get());
  }

  public static AwardsViewModel_Factory create(Provider<AwardsRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    return new AwardsViewModel_Factory(repositoryProvider, eventSenderProvider);
  }

  /**
   * newInstance skips the providers entirely, so a caller that already holds a repository and a
   * sender can build the view model without the graph.
   */
  public static AwardsViewModel newInstance(AwardsRepository repository,
      EventSender eventSender) {
    return new AwardsViewModel(repository, eventSender);
  }
}
