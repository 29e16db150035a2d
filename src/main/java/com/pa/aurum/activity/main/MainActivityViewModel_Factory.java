/*
 * Builds MainActivityViewModel from a HuaweiApi and an EventSender for Dagger: get() resolves both
 * providers and hands the values to newInstance, which calls the constructor, while create() only
 * wraps a pair of providers in a new factory.
 */
package com.pa.aurum.activity.main;

import com.ma.common.network.network.HuaweiApi;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<HuaweiApi> huaweiApiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public MainActivityViewModel_Factory(Provider<HuaweiApi> huaweiApiProvider,
      Provider<EventSender> eventSenderProvider) {
    this.huaweiApiProvider = huaweiApiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call asks both providers again and makes a new view model, so the factory keeps no
    // instance of its own and any sharing of dependencies comes from the providers.
    return newInstance(huaweiApiProvider.get(), eventSenderProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<HuaweiApi> huaweiApiProvider,
      Provider<EventSender> eventSenderProvider) {
    return new MainActivityViewModel_Factory(huaweiApiProvider, eventSenderProvider);
  }

  public static MainActivityViewModel newInstance(HuaweiApi huaweiApi, EventSender eventSender) {
    return new MainActivityViewModel(huaweiApi, eventSender);
  }
}
