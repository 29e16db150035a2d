/*
 * Builds AboutViewModel objects whose only dependency is an event sender. create just wraps the
 * provider in a factory. get asks the provider for an event sender and passes it to newInstance,
 * which always constructs a new view model.
 */
package com.pa.aurum.activity.main.more.subfragments.about;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<EventSender> eventSenderProvider;

  public AboutViewModel_Factory(Provider<EventSender> eventSenderProvider) {
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public AboutViewModel get() {
    return newInstance(eventSenderProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<EventSender> eventSenderProvider) {
    return new AboutViewModel_Factory(eventSenderProvider);
  }

  public static AboutViewModel newInstance(EventSender eventSender) {
    return new AboutViewModel(eventSender);
  }
}
