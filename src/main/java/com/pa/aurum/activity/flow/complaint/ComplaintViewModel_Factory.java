/*
 * Produces a ComplaintViewModel from four providers: its complaint repository, resources, the
 * complaint-flow repository and an event sender. The providers are stored at construction and read
 * only inside get, which passes their values to newInstance in constructor order.
 */
package com.pa.aurum.activity.flow.complaint;

import android.content.res.Resources;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintViewModel_Factory implements Factory<ComplaintViewModel> {
  private final Provider<ComplaintRepository> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * FlowViewModel_Factory takes a provider of the same type. If one provider returning a single
   * object is given to both factories, both view models get the same repository. A provider that
   * builds a new object on each get gives each view model its own.
   */
  private final Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ComplaintViewModel_Factory(Provider<ComplaintRepository> repositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.complaintFlowRepositoryProvider = complaintFlowRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ComplaintViewModel get() {
    // The providers are read left to right. If any of them throws, construction stops and no view
    // model is created.
    return newInstance(repositoryProvider.get(), resourcesProvider.get(), complaintFlowRepositoryProvider.get(), eventSenderProvider.get());
  }

  public static ComplaintViewModel_Factory create(
      Provider<ComplaintRepository> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider,
      Provider<EventSender> eventSenderProvider) {
    return new ComplaintViewModel_Factory(repositoryProvider, resourcesProvider, complaintFlowRepositoryProvider, eventSenderProvider);
  }

  public static ComplaintViewModel newInstance(ComplaintRepository repository, Resources resources,
      ComplaintFlowRepository complaintFlowRepository, EventSender eventSender) {
    return new ComplaintViewModel(repository, resources, complaintFlowRepository, eventSender);
  }
}
