/*
 * Assembles HomeViewModel from nine dependencies, among them shared storage, the home and story
 * repositories, Android Resources and Context, the started and selected flow repositories and an
 * emulator checker. The constructor and create() only hold the nine providers; get() asks every
 * provider for a value at call time and forwards them positionally to newInstance, which invokes
 * the HomeViewModel constructor. Because nothing is cached here, each get() call produces a
 * separate HomeViewModel, and whether dependencies are shared between those instances depends only
 * on how the providers were bound.
 */
package com.pa.aurum.activity.main.home;

import android.content.Context;
import android.content.res.Resources;

import com.ma.common.database.SharedStorage;
import com.ma.common.emulator_checker.IEmulatorChecker;
import com.ma.metrics.EventSender;
import com.pa.aurum.activity.flow.StartedFlowRepository;
import com.pa.aurum.activity.main.home.story.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Fields are listed in the same order as the HomeViewModel constructor's parameters, which is
   * also the order get() resolves them in.
   */
  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventSender> eventSenderProvider;

  /**
   * Which Context this supplies is decided by the binding behind the provider, not by this
   * factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StartedFlowRepository> startedFlowRepositoryProvider;

  private final Provider<SelectedFlowRepository> selectedFlowRepositoryProvider;

  private final Provider<IEmulatorChecker> emulatorCheckerProvider;

  public HomeViewModel_Factory(Provider<SharedStorage> sharedStorageProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider,
      Provider<StartedFlowRepository> startedFlowRepositoryProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider,
      Provider<IEmulatorChecker> emulatorCheckerProvider) {
    this.sharedStorageProvider = sharedStorageProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.contextProvider = contextProvider;
    this.startedFlowRepositoryProvider = startedFlowRepositoryProvider;
    this.selectedFlowRepositoryProvider = selectedFlowRepositoryProvider;
    this.emulatorCheckerProvider = emulatorCheckerProvider;
  }

  @Override
  public HomeViewModel get() {
    // All nine providers are resolved left to right before the constructor runs, so a failure in a
    // later provider happens after the earlier ones have already produced their values.
    return newInstance(sharedStorageProvider.get(), homeRepositoryProvider.get(), storyRepositoryProvider.get(), resourcesProvider.get(), eventSenderProvider.get(), contextProvider.get(), startedFlowRepositoryProvider.get(), selectedFlowRepositoryProvider.get(), emulatorCheckerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SharedStorage> sharedStorageProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider,
      Provider<StartedFlowRepository> startedFlowRepositoryProvider,
      Provider<SelectedFlowRepository> selectedFlowRepositoryProvider,
      Provider<IEmulatorChecker> emulatorCheckerProvider) {
    return new HomeViewModel_Factory(sharedStorageProvider, homeRepositoryProvider, storyRepositoryProvider, resourcesProvider, eventSenderProvider, contextProvider, startedFlowRepositoryProvider, selectedFlowRepositoryProvider, emulatorCheckerProvider);
  }

  /**
   * Takes the same nine values in the same order, for callers that already hold them.
   */
  public static HomeViewModel newInstance(SharedStorage sharedStorage,
      HomeRepository homeRepository, StoryRepository storyRepository, Resources resources,
      EventSender eventSender, Context context, StartedFlowRepository startedFlowRepository,
      SelectedFlowRepository selectedFlowRepository, IEmulatorChecker emulatorChecker) {
    return new HomeViewModel(sharedStorage, homeRepository, storyRepository, resources, eventSender, context, startedFlowRepository, selectedFlowRepository, emulatorChecker);
  }
}
