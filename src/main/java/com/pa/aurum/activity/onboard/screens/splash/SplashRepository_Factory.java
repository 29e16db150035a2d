/*
 * Builds SplashRepository instances for Dagger. On each get call it pulls an APIRequest and an
 * EventSender from their providers and passes them to the constructor through newInstance.
 */
package com.pa.aurum.activity.onboard.screens.splash;

import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashRepository_Factory implements Factory<SplashRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public SplashRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  /**
   * Asks each provider once per call, so every call yields a new SplashRepository; arguments
   * follow constructor order, API client first and event sender second.
   */
  @Override
  public SplashRepository get() {
    return newInstance(apiProvider.get(), eventSenderProvider.get());
  }

  public static SplashRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new SplashRepository_Factory(apiProvider, eventSenderProvider);
  }

  public static SplashRepository newInstance(APIRequest api, EventSender eventSender) {
    return new SplashRepository(api, eventSender);
  }
}
