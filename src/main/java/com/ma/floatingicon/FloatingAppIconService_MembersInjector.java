/*
 * Assigns an EventSender to an existing FloatingAppIconService instead of constructing the
 * service; injectMembers fetches the sender from its provider and writes it through the static
 * helper.
 */
package com.ma.floatingicon;

import com.ma.metrics.EventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloatingAppIconService_MembersInjector implements MembersInjector<FloatingAppIconService> {
  private final Provider<EventSender> eventSenderProvider;

  public FloatingAppIconService_MembersInjector(Provider<EventSender> eventSenderProvider) {
    this.eventSenderProvider = eventSenderProvider;
  }

  public static MembersInjector<FloatingAppIconService> create(
      Provider<EventSender> eventSenderProvider) {
    return new FloatingAppIconService_MembersInjector(eventSenderProvider);
  }

  @Override
  public void injectMembers(FloatingAppIconService instance) {
    // Must run after the service exists and before any code reads eventSender, because until then
    // the field is not set by this injector.
    injectEventSender(instance, eventSenderProvider.get());
  }

  public static void injectEventSender(FloatingAppIconService instance, EventSender eventSender) {
    // A direct field write, so eventSender must stay visible to this package and cannot be made
    // private.
    instance.eventSender = eventSender;
  }
}
