/*
 * Builds TakenTasksRepository objects for Dagger through its Factory interface. It holds one
 * Provider each for the flow DAO, the flow mapper and the event sender. Each get call pulls a
 * value from every provider and hands them to newInstance, which calls the repository constructor.
 * create wraps a set of providers in a new factory.
 */
package com.pa.aurum.activity.main.tasks;

import com.ma.common.database.FlowDao;
import com.ma.flow_feature.FlowMapper;
import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakenTasksRepository_Factory implements Factory<TakenTasksRepository> {
  private final Provider<FlowDao> daoProvider;

  private final Provider<FlowMapper> mapperProvider;

  private final Provider<EventSender> eventSenderProvider;

  public TakenTasksRepository_Factory(Provider<FlowDao> daoProvider,
      Provider<FlowMapper> mapperProvider, Provider<EventSender> eventSenderProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public TakenTasksRepository get() {
    // Nothing is cached, so each call builds a separate repository from freshly resolved
    // providers.
    return newInstance(daoProvider.get(), mapperProvider.get(), eventSenderProvider.get());
  }

  public static TakenTasksRepository_Factory create(Provider<FlowDao> daoProvider,
      Provider<FlowMapper> mapperProvider, Provider<EventSender> eventSenderProvider) {
    return new TakenTasksRepository_Factory(daoProvider, mapperProvider, eventSenderProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the repository without any
   * providers.
   */
  public static TakenTasksRepository newInstance(FlowDao dao, FlowMapper mapper,
      EventSender eventSender) {
    return new TakenTasksRepository(dao, mapper, eventSender);
  }
}
