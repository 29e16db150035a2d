/*
 * Supplies TakenTasksViewModel objects through Dagger's Factory interface. It keeps a Provider for
 * the tasks repository, the event sender and the selected-flow repository. Each get call resolves
 * all three and passes them, in that order, to newInstance, which is the only place here that
 * calls the view model constructor. create only wraps given providers in a new factory.
 */
package com.pa.aurum.activity.main.tasks;

import com.ma.metrics.EventSender;
import com.pa.aurum.activity.main.home.SelectedFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakenTasksViewModel_Factory implements Factory<TakenTasksViewModel> {
  private final Provider<TakenTasksRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<SelectedFlowRepository> selectedFlowRepositoryProvider;

  public TakenTasksViewModel_Factory(Provider<TakenTasksRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.selectedFlowRepositoryProvider = selectedFlowRepositoryProvider;
  }

  @Override
  public TakenTasksViewModel get() {
    // The factory keeps no earlier result, so two calls give two distinct view model objects, each
    // built from values just resolved.
    return newInstance(repositoryProvider.get(), eventSenderProvider.get(), selectedFlowRepositoryProvider.get());
  }

  public static TakenTasksViewModel_Factory create(
      Provider<TakenTasksRepository> repositoryProvider, Provider<EventSender> eventSenderProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider) {
    return new TakenTasksViewModel_Factory(repositoryProvider, eventSenderProvider, selectedFlowRepositoryProvider);
  }

  /**
   * Static builder for dependencies that are already resolved; it passes them straight through
   * with no checks.
   */
  public static TakenTasksViewModel newInstance(TakenTasksRepository repository,
      EventSender eventSender, SelectedFlowRepository selectedFlowRepository) {
    return new TakenTasksViewModel(repository, eventSender, selectedFlowRepository);
  }
}
