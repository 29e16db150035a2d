/*
 * Supplies MoreFragmentViewModel instances from three providers: a FlowDao, an API request client
 * and an event sender. create only stores the providers for later use. get resolves all three on
 * each call and forwards them, in constructor order, to newInstance, which builds a new view
 * model.
 */
package com.pa.aurum.activity.main.more;

import com.ma.common.database.FlowDao;
import com.ma.common.network.network.APIRequest;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFragmentViewModel_Factory implements Factory<MoreFragmentViewModel> {
  private final Provider<FlowDao> daoProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<EventSender> eventSenderProvider;

  public MoreFragmentViewModel_Factory(Provider<FlowDao> daoProvider,
      Provider<APIRequest> apiProvider, Provider<EventSender> eventSenderProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public MoreFragmentViewModel get() {
    // Providers are read in argument order (dao first, then API, then event sender), and the
    // result is never cached here.
    return newInstance(daoProvider.get(), apiProvider.get(), eventSenderProvider.get());
  }

  public static MoreFragmentViewModel_Factory create(Provider<FlowDao> daoProvider,
      Provider<APIRequest> apiProvider, Provider<EventSender> eventSenderProvider) {
    return new MoreFragmentViewModel_Factory(daoProvider, apiProvider, eventSenderProvider);
  }

  public static MoreFragmentViewModel newInstance(FlowDao dao, APIRequest api,
      EventSender eventSender) {
    return new MoreFragmentViewModel(dao, api, eventSender);
  }
}
