/*
 * Supplies SupportViewModel instances by resolving a SupportRepository, a NetworkManager and an
 * EventSender through their providers and passing them to the constructor in that order. The
 * factory holds only the providers, so nothing is resolved until get runs. The map entry bound in
 * SupportViewModel_HiltModules needs a SupportViewModel, which is the type this factory produces.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat;

import com.ma.common.network.network.NetworkManager;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<SupportRepository> repositoryProvider;

  private final Provider<NetworkManager> managerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public SupportViewModel_Factory(Provider<SupportRepository> repositoryProvider,
      Provider<NetworkManager> managerProvider, Provider<EventSender> eventSenderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public SupportViewModel get() {
    // Arguments are evaluated left to right, so the repository is resolved first, then the network
    // manager, then the event sender. If an earlier provider throws, the later ones never run.
    return newInstance(repositoryProvider.get(), managerProvider.get(), eventSenderProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<SupportRepository> repositoryProvider,
      Provider<NetworkManager> managerProvider, Provider<EventSender> eventSenderProvider) {
    return new SupportViewModel_Factory(repositoryProvider, managerProvider, eventSenderProvider);
  }

  public static SupportViewModel newInstance(SupportRepository repository, NetworkManager manager,
      EventSender eventSender) {
    return new SupportViewModel(repository, manager, eventSender);
  }
}
