/*
 * Constructs AccountDeletionRepository instances for Dagger from an API request provider and an
 * event-sender provider. create stores the providers, and get resolves both each time it is
 * called. newInstance calls the constructor with the resolved values, so a caller holding real
 * objects can skip the providers entirely.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDeletionRepository_Factory implements Factory<AccountDeletionRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public AccountDeletionRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public AccountDeletionRepository get() {
    // The API provider resolves before the event sender, and each call returns a separate
    // repository.
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static AccountDeletionRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new AccountDeletionRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static AccountDeletionRepository newInstance(APIRequest api, EventSender eventSender) {
    return new AccountDeletionRepository(api, eventSender);
  }
}
