/*
 * Fills NotAvailableActivity's injected fields: the shared storage and network change receiver
 * declared on BaseActivity, plus the activity's own event sender. Providers are captured at
 * creation. Each injectMembers call resolves them once and assigns the results, base-class fields
 * first.
 */
package com.pa.aurum.activity.serverNotAvailable;

import com.ma.common.database.SharedStorage;
import com.ma.metrics.EventSender;
import com.pa.aurum.BaseActivity_MembersInjector;
import com.pa.aurum.no_internet.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotAvailableActivity_MembersInjector implements MembersInjector<NotAvailableActivity> {
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<NetworkChangeReceiver> mNetworkReceiverProvider;

  private final Provider<EventSender> eventSenderProvider;

  public NotAvailableActivity_MembersInjector(Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider,
      Provider<EventSender> eventSenderProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  public static MembersInjector<NotAvailableActivity> create(
      Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider,
      Provider<EventSender> eventSenderProvider) {
    return new NotAvailableActivity_MembersInjector(sharedStorageProvider, mNetworkReceiverProvider, eventSenderProvider);
  }

  /**
   * Each call asks every provider anew, so injecting the same activity twice replaces all three
   * fields.
   */
  @Override
  public void injectMembers(NotAvailableActivity instance) {
    // Inherited fields are set through BaseActivity_MembersInjector's static helpers before the
    // subclass's own field is set.
    BaseActivity_MembersInjector.injectSharedStorage(instance, sharedStorageProvider.get());
    BaseActivity_MembersInjector.injectMNetworkReceiver(instance, mNetworkReceiverProvider.get());
    injectEventSender(instance, eventSenderProvider.get());
  }

  /**
   * Writes the field directly, so eventSender must not be private; a null argument is stored as
   * is.
   */
  public static void injectEventSender(NotAvailableActivity instance, EventSender eventSender) {
    instance.eventSender = eventSender;
  }
}
