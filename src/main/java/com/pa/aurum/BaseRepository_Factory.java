/*
 * Builds a BaseRepository from an EventSender provider. get creates a new repository on every
 * call, while newInstance builds one from an EventSender the caller already holds.
 */
package com.pa.aurum;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<EventSender> eventSenderProvider;

  public BaseRepository_Factory(Provider<EventSender> eventSenderProvider) {
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public BaseRepository get() {
    // The sender is fetched from the provider at each call and is not stored.
    return newInstance(eventSenderProvider.get());
  }

  public static BaseRepository_Factory create(Provider<EventSender> eventSenderProvider) {
    return new BaseRepository_Factory(eventSenderProvider);
  }

  public static BaseRepository newInstance(EventSender eventSender) {
    return new BaseRepository(eventSender);
  }
}
