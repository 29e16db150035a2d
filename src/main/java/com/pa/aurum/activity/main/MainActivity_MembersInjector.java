/*
 * Fills the injected fields of an already created MainActivity. injectMembers resolves seven
 * providers in a fixed order, passing the shared storage and network receiver to
 * BaseActivity_MembersInjector's static setters and the other five to this class's own static
 * setters, each of which is a plain field assignment. The setters are public and static, so one
 * field can be set alone without building the injector.
 */
package com.pa.aurum.activity.main;

import com.ma.common.database.SharedStorage;
import com.ma.common.network.network.NetworkManager;
import com.ma.countrycode.CountryCodeManager;
import com.ma.metrics.EventSender;
import com.pa.aurum.BaseActivity_MembersInjector;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.no_internet.NetworkChangeReceiver;
import com.pa.aurum.pushToken.PushTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; get() is called on each once per injectMembers call, never at
   * construction.
   */
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<NetworkChangeReceiver> mNetworkReceiverProvider;

  private final Provider<PushTokenManager> pushTokenManagerProvider;

  private final Provider<CountryCodeManager> countryCodeManagerProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public MainActivity_MembersInjector(Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.mNetworkReceiverProvider = mNetworkReceiverProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.countryCodeManagerProvider = countryCodeManagerProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector; the seven arguments are
   * positional and follow the constructor's order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SharedStorage> sharedStorageProvider,
      Provider<NetworkChangeReceiver> mNetworkReceiverProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    return new MainActivity_MembersInjector(sharedStorageProvider, mNetworkReceiverProvider, pushTokenManagerProvider, countryCodeManagerProvider, balanceManagerProvider, networkManagerProvider, eventSenderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The first two setters come from BaseActivity_MembersInjector, so those fields are set before
    // MainActivity's own five; a null from any provider is stored as is, since no setter checks
    // its argument.
    BaseActivity_MembersInjector.injectSharedStorage(instance, sharedStorageProvider.get());
    BaseActivity_MembersInjector.injectMNetworkReceiver(instance, mNetworkReceiverProvider.get());
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
    injectCountryCodeManager(instance, countryCodeManagerProvider.get());
    injectBalanceManager(instance, balanceManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectEventSender(instance, eventSenderProvider.get());
  }

  /**
   * Writes straight to the field, so MainActivity.pushTokenManager must be reachable from this
   * class and cannot be private; the other setters below keep the same rule for their fields.
   */
  public static void injectPushTokenManager(MainActivity instance,
      PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  public static void injectCountryCodeManager(MainActivity instance,
      CountryCodeManager countryCodeManager) {
    instance.countryCodeManager = countryCodeManager;
  }

  public static void injectBalanceManager(MainActivity instance,
      UserBalanceManager balanceManager) {
    instance.balanceManager = balanceManager;
  }

  public static void injectNetworkManager(MainActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Last in the order injectMembers follows, so eventSender is the final field set on each
   * injection.
   */
  public static void injectEventSender(MainActivity instance, EventSender eventSender) {
    instance.eventSender = eventSender;
  }
}
