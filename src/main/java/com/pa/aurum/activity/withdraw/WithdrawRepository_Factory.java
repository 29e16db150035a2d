/*
 * Builds WithdrawRepository instances for Dagger. On each get it resolves an APIRequest and an
 * EventSender from their providers and hands them to the constructor through newInstance.
 */
package com.pa.aurum.activity.withdraw;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawRepository_Factory implements Factory<WithdrawRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public WithdrawRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  /**
   * Each call produces a new repository; arguments go in constructor order, API client first and
   * event sender second.
   */
  @Override
  public WithdrawRepository get() {
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static WithdrawRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new WithdrawRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static WithdrawRepository newInstance(APIRequest api, EventSender eventSender) {
    return new WithdrawRepository(api, eventSender);
  }
}
