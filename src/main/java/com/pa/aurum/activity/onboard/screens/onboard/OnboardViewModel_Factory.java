/*
 * Dagger Factory that builds OnboardViewModel from five dependencies: shared storage, the
 * onboarding repository, an event sender, Android Resources and a metrics interface. The
 * constructor and create only store the providers. get resolves every provider in field order and
 * passes the results to newInstance, the only place that calls the view model constructor, so a
 * change to that constructor's parameters needs matching changes to the fields, both constructors
 * and the get call.
 */
package com.pa.aurum.activity.onboard.screens.onboard;

import android.content.res.Resources;

import com.ma.common.database.ISharedStorage;
import com.ma.metrics.EventSender;
import com.ma.metrics.IMetrica;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardViewModel_Factory implements Factory<OnboardViewModel> {
  private final Provider<ISharedStorage> sharedStorageProvider;

  private final Provider<OnboardRepository> onboardRepositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<IMetrica> metricaManagerProvider;

  public OnboardViewModel_Factory(Provider<ISharedStorage> sharedStorageProvider,
      Provider<OnboardRepository> onboardRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<Resources> resourcesProvider,
      Provider<IMetrica> metricaManagerProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.onboardRepositoryProvider = onboardRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.resourcesProvider = resourcesProvider;
    this.metricaManagerProvider = metricaManagerProvider;
  }

  @Override
  public OnboardViewModel get() {
    // Every call resolves all five providers again and returns a new, uncached view model; the
    // argument order matches the newInstance parameters one for one.
    return newInstance(sharedStorageProvider.get(), onboardRepositoryProvider.get(), eventSenderProvider.get(), resourcesProvider.get(), metricaManagerProvider.get());
  }

  public static OnboardViewModel_Factory create(
      Provider<ISharedStorage> sharedStorageProvider,
      Provider<OnboardRepository> onboardRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<Resources> resourcesProvider,
      Provider<IMetrica> metricaManagerProvider) {
    return new OnboardViewModel_Factory(sharedStorageProvider, onboardRepositoryProvider, eventSenderProvider, resourcesProvider, metricaManagerProvider);
  }

  /**
   * Static builder for callers that already hold resolved dependencies; it does no null or other
   * checks before calling the constructor.
   */
  public static OnboardViewModel newInstance(ISharedStorage sharedStorage,
      OnboardRepository onboardRepository, EventSender eventSender, Resources resources,
      IMetrica metricaManager) {
    return new OnboardViewModel(sharedStorage, onboardRepository, eventSender, resources, metricaManager);
  }
}
