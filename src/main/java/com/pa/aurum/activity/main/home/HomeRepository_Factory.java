/*
 * Supplies HomeRepository instances to Dagger from a flow mapper, an API request object, a flow
 * DAO and an event sender. get() resolves the four providers and passes their values to
 * newInstance, which calls the constructor; create() only stores the providers, so nothing is
 * resolved until get() runs.
 */
package com.pa.aurum.activity.main.home;

import com.ma.common.database.FlowDao;
import com.ma.common.network.network.APIRequest;
import com.ma.flow_feature.FlowMapper;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<FlowMapper> mapperProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<FlowDao> daoProvider;

  private final Provider<EventSender> eventSenderProvider;

  public HomeRepository_Factory(Provider<FlowMapper> mapperProvider,
      Provider<APIRequest> apiProvider, Provider<FlowDao> daoProvider,
      Provider<EventSender> eventSenderProvider) {
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public HomeRepository get() {
    // Providers are read in constructor order, mapper, api, dao, eventSender, and each call yields
    // a new HomeRepository.
    return newInstance(mapperProvider.get(), apiProvider.get(), daoProvider.get(), eventSenderProvider.get());
  }

  public static HomeRepository_Factory create(Provider<FlowMapper> mapperProvider,
      Provider<APIRequest> apiProvider, Provider<FlowDao> daoProvider,
      Provider<EventSender> eventSenderProvider) {
    return new HomeRepository_Factory(mapperProvider, apiProvider, daoProvider, eventSenderProvider);
  }

  /**
   * Lets a caller build the repository from ready values without any providers.
   */
  public static HomeRepository newInstance(FlowMapper mapper, APIRequest api, FlowDao dao,
      EventSender eventSender) {
    return new HomeRepository(mapper, api, dao, eventSender);
  }
}
