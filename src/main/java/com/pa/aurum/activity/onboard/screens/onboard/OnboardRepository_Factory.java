/*
 * Dagger Factory for OnboardRepository, which needs an API request client, an emulator checker and
 * an event sender. It stores one Provider per dependency. get resolves all three in that order and
 * forwards them to newInstance, which calls the repository constructor. create builds a factory
 * around the providers it is given.
 */
package com.pa.aurum.activity.onboard.screens.onboard;

import com.ma.common.emulator_checker.IEmulatorChecker;
import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardRepository_Factory implements Factory<OnboardRepository> {
  private final Provider<APIRequest> apiProvider;

  private final Provider<IEmulatorChecker> emulatorCheckerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public OnboardRepository_Factory(Provider<APIRequest> apiProvider,
      Provider<IEmulatorChecker> emulatorCheckerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.apiProvider = apiProvider;
    this.emulatorCheckerProvider = emulatorCheckerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public OnboardRepository get() {
    // Each call resolves the providers again and builds a separate repository; the factory caches
    // nothing.
    return newInstance(apiProvider.get(), emulatorCheckerProvider.get(), eventSenderProvider.get());
  }

  public static OnboardRepository_Factory create(Provider<APIRequest> apiProvider,
      Provider<IEmulatorChecker> emulatorCheckerProvider,
      Provider<EventSender> eventSenderProvider) {
    return new OnboardRepository_Factory(apiProvider, emulatorCheckerProvider, eventSenderProvider);
  }

  /**
   * Builds the repository directly from dependencies already in hand, bypassing the providers;
   * arguments are passed unchecked.
   */
  public static OnboardRepository newInstance(APIRequest api, IEmulatorChecker emulatorChecker,
      EventSender eventSender) {
    return new OnboardRepository(api, emulatorChecker, eventSender);
  }
}
