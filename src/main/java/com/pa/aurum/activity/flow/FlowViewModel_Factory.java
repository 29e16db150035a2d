/*
 * Assembles a FlowViewModel from eleven providers: a flow repository, a mapper, shared storage, an
 * event sender, a context, resources, a country-change use case, the started-flow, selected-flow
 * and complaint-flow repositories, and a balance manager. The constructor and create only store
 * the providers, and nothing is resolved until get. get reads each provider once, in field order,
 * and hands the results to newInstance. newInstance is the one place here that calls the view
 * model constructor, so any change to that constructor's parameters must be mirrored in the
 * fields, the constructor, create, get and newInstance together.
 */
package com.pa.aurum.activity.flow;

import android.content.Context;
import android.content.res.Resources;

import com.ma.common.database.SharedStorage;
import com.ma.flow_feature.FlowMapper;
import com.ma.flow_feature.usecases.ChangeCountryUseCase;
import com.ma.metrics.EventSender;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.flow.complaint.ComplaintFlowRepository;
import com.pa.aurum.activity.main.home.SelectedFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowViewModel_Factory implements Factory<FlowViewModel> {
  private final Provider<FlowRepository> repositoryProvider;

  private final Provider<FlowMapper> mapperProvider;

  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ChangeCountryUseCase> countryCodeUCProvider;

  private final Provider<StartedFlowRepository> startedFlowRepositoryProvider;

  private final Provider<SelectedFlowRepository> selectedFlowRepositoryProvider;

  /**
   * ComplaintViewModel_Factory also takes a ComplaintFlowRepository provider. Whether both view
   * models get the same repository object depends on the providers passed to each factory.
   */
  private final Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  public FlowViewModel_Factory(Provider<FlowRepository> repositoryProvider,
      Provider<FlowMapper> mapperProvider, Provider<SharedStorage> sharedStorageProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<ChangeCountryUseCase> countryCodeUCProvider,
      Provider<StartedFlowRepository> startedFlowRepositoryProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider,
      Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.sharedStorageProvider = sharedStorageProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.countryCodeUCProvider = countryCodeUCProvider;
    this.startedFlowRepositoryProvider = startedFlowRepositoryProvider;
    this.selectedFlowRepositoryProvider = selectedFlowRepositoryProvider;
    this.complaintFlowRepositoryProvider = complaintFlowRepositoryProvider;
    this.balanceManagerProvider = balanceManagerProvider;
  }

  @Override
  public FlowViewModel get() {
    // Every provider is resolved on each call, so two get calls build two view models, and any
    // cost or side effect inside a provider is paid per call. If a provider throws, no view model
    // is built.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), sharedStorageProvider.get(), eventSenderProvider.get(), contextProvider.get(), resourcesProvider.get(), countryCodeUCProvider.get(), startedFlowRepositoryProvider.get(), selectedFlowRepositoryProvider.get(), complaintFlowRepositoryProvider.get(), balanceManagerProvider.get());
  }

  /**
   * Does the same as the public constructor and adds no caching, so each call returns a distinct
   * factory.
   */
  public static FlowViewModel_Factory create(Provider<FlowRepository> repositoryProvider,
      Provider<FlowMapper> mapperProvider, Provider<SharedStorage> sharedStorageProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<ChangeCountryUseCase> countryCodeUCProvider,
      Provider<StartedFlowRepository> startedFlowRepositoryProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider,
      Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider) {
    return new FlowViewModel_Factory(repositoryProvider, mapperProvider, sharedStorageProvider, eventSenderProvider, contextProvider, resourcesProvider, countryCodeUCProvider, startedFlowRepositoryProvider, selectedFlowRepositoryProvider, complaintFlowRepositoryProvider, balanceManagerProvider);
  }

  /**
   * Builds the view model directly from objects the caller has already resolved. get delegates
   * here, so the constructor call appears only once.
   */
  public static FlowViewModel newInstance(FlowRepository repository, FlowMapper mapper,
      SharedStorage sharedStorage, EventSender eventSender, Context context, Resources resources,
      ChangeCountryUseCase countryCodeUC, StartedFlowRepository startedFlowRepository,
      SelectedFlowRepository selectedFlowRepository,
      ComplaintFlowRepository complaintFlowRepository, UserBalanceManager balanceManager) {
    return new FlowViewModel(repository, mapper, sharedStorage, eventSender, context, resources, countryCodeUC, startedFlowRepository, selectedFlowRepository, complaintFlowRepository, balanceManager);
  }
}
