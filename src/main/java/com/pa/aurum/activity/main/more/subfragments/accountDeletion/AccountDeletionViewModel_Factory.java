/*
 * Creates AccountDeletionViewModel objects from an AccountDeletionRepository provider and an
 * event-sender provider. create wraps the two providers, and get fetches both values on each call.
 * get then delegates to newInstance, which always calls the constructor.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
  private final Provider<AccountDeletionRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  public AccountDeletionViewModel_Factory(Provider<AccountDeletionRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public AccountDeletionViewModel get() {
    // The repository is fetched before the event sender, and nothing is memoized, so two calls
    // give two view models.
    return newInstance(repositoryProvider.get(), eventSenderProvider.get());
  }

  public static AccountDeletionViewModel_Factory create(
      Provider<AccountDeletionRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    return new AccountDeletionViewModel_Factory(repositoryProvider, eventSenderProvider);
  }

  /**
   * Usable without Dagger, for example to build the view model directly from existing objects.
   */
  public static AccountDeletionViewModel newInstance(AccountDeletionRepository repository,
      EventSender eventSender) {
    return new AccountDeletionViewModel(repository, eventSender);
  }
}
