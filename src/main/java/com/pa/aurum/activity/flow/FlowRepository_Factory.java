/*
 * Builds a FlowRepository by taking one object from each of five providers and passing them, in
 * constructor order, to newInstance. The providers are stored when the factory is built and are
 * read only when get runs, so each get call asks every provider afresh and builds a new
 * repository.
 */
package com.pa.aurum.activity.flow;

import android.content.res.Resources;

import com.ma.common.database.FlowDao;
import com.ma.common.network.network.APIRequest;
import com.ma.flow_feature.FlowMapper;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowRepository_Factory implements Factory<FlowRepository> {
  private final Provider<FlowDao> daoProvider;

  private final Provider<FlowMapper> mapperProvider;

  private final Provider<APIRequest> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventSender> eventSenderProvider;

  public FlowRepository_Factory(Provider<FlowDao> daoProvider,
      Provider<FlowMapper> mapperProvider, Provider<APIRequest> apiProvider,
      Provider<Resources> resourcesProvider, Provider<EventSender> eventSenderProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public FlowRepository get() {
    // Arguments follow newInstance's parameter order (dao, mapper, api, resources, event sender),
    // so a change to the repository constructor must be mirrored here, in the fields, the
    // constructor and create.
    return newInstance(daoProvider.get(), mapperProvider.get(), apiProvider.get(), resourcesProvider.get(), eventSenderProvider.get());
  }

  public static FlowRepository_Factory create(Provider<FlowDao> daoProvider,
      Provider<FlowMapper> mapperProvider, Provider<APIRequest> apiProvider,
      Provider<Resources> resourcesProvider, Provider<EventSender> eventSenderProvider) {
    return new FlowRepository_Factory(daoProvider, mapperProvider, apiProvider, resourcesProvider, eventSenderProvider);
  }

  /**
   * Static path that skips the providers, so a caller that already holds the five dependencies can
   * build the repository without wrapping them.
   */
  public static FlowRepository newInstance(FlowDao dao, FlowMapper mapper, APIRequest api,
      Resources resources, EventSender eventSender) {
    return new FlowRepository(dao, mapper, api, resources, eventSender);
  }
}
