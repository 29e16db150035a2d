/*
 * Builds the app's object graph as a tree of nested components. The root is a singleton component;
 * under it sit an activity-retained component, activity, fragment, view and view-with-fragment
 * components, plus a ViewModel component and a service component. Callers start with builder(),
 * which fills in default modules and yields SingletonCImpl. Each child is made by a builder taken
 * from its parent and keeps references to its ancestors, so its bindings can reach upward. Scoped
 * bindings are wrapped once in DoubleCheck and shared; every other binding is rebuilt on each
 * request. Each component's SwitchingProvider maps a small integer id to one binding, so the id
 * passed in initialize() must match the case in get().
 */
package com.pa.aurum;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ma.common.core.di.ContextModule;
import com.ma.common.core.di.ContextModule_ProvideContextFactory;
import com.ma.common.core.di.ContextModule_ProvidePrefsFactory;
import com.ma.common.core.di.ContextModule_ProvideResourcesFactory;
import com.ma.common.database.AppDatabase;
import com.ma.common.database.FlowDao;
import com.ma.common.database.ISharedStorage;
import com.ma.common.database.SharedStorage;
import com.ma.common.database.di.DatabaseModule;
import com.ma.common.database.di.DatabaseModule_ProvideDatabaseFactory;
import com.ma.common.database.di.DatabaseModule_ProvideFlowDaoFactory;
import com.ma.common.database.di.DatabaseModule_ProvideSharedStorageFactory;
import com.ma.common.emulator_checker.EmulatorCheckerModule;
import com.ma.common.emulator_checker.EmulatorCheckerModule_ProvideEmulatorCheckerFactory;
import com.ma.common.emulator_checker.IEmulatorChecker;
import com.ma.common.network.ApplicationCallback;
import com.ma.common.network.network.APIRequest;
import com.ma.common.network.network.HuaweiApi;
import com.ma.common.network.network.NetworkManager;
import com.ma.common.network.network.di.ApiModule;
import com.ma.common.network.network.di.ApiModule_ProvideFactory;
import com.ma.common.network.network.di.ApiModule_ProvideNetworkListenerFactory;
import com.ma.common.network.network.di.HuaweiModule;
import com.ma.common.network.network.di.HuaweiModule_ProvideFactory;
import com.ma.common.network.network.di.RetrofitClientBuilder;
import com.ma.common.withdraw.IWipeInteractor;
import com.ma.common.withdraw.WithdrawCache;
import com.ma.common.withdraw.di.InteractorsModule;
import com.ma.common.withdraw.di.InteractorsModule_ProvideWipeInteractorFactory;
import com.ma.countrycode.CountryCodeManager;
import com.ma.floatingicon.FloatingAppIconService;
import com.ma.floatingicon.FloatingAppIconService_MembersInjector;
import com.ma.flow_feature.FlowMapper;
import com.ma.flow_feature.usecases.ChangeCountryUseCase;
import com.ma.metrics.EventSender;
import com.ma.metrics.IMetrica;
import com.ma.metrics.MetricaModule;
import com.ma.metrics.MetricaModule_ProvideMetricaManagerFactory;
import com.pa.aurum.activity.flow.FlowRepository;
import com.pa.aurum.activity.flow.FlowViewModel;
import com.pa.aurum.activity.flow.FlowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.flow.StartedFlowRepository;
import com.pa.aurum.activity.flow.complaint.ComplaintFlowRepository;
import com.pa.aurum.activity.flow.complaint.ComplaintRepository;
import com.pa.aurum.activity.flow.complaint.ComplaintViewModel;
import com.pa.aurum.activity.flow.complaint.ComplaintViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.MainActivity;
import com.pa.aurum.activity.main.MainActivityViewModel;
import com.pa.aurum.activity.main.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.MainActivity_MembersInjector;
import com.pa.aurum.activity.main.home.HomeRepository;
import com.pa.aurum.activity.main.home.HomeViewModel;
import com.pa.aurum.activity.main.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.home.SelectedFlowRepository;
import com.pa.aurum.activity.main.home.story.StoryRepository;
import com.pa.aurum.activity.main.home.story.StoryViewModel;
import com.pa.aurum.activity.main.home.story.StoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.MoreFragmentViewModel;
import com.pa.aurum.activity.main.more.MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel;
import com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionRepository;
import com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel;
import com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsRepository;
import com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel;
import com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.faq.FAQRepository;
import com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel;
import com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel;
import com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.more.subfragments.faq_more.SelectedFAQRepository;
import com.pa.aurum.activity.main.more.subfragments.supportChat.SupportRepository;
import com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel;
import com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.profile.ProfileRepository;
import com.pa.aurum.activity.main.profile.ProfileViewModel;
import com.pa.aurum.activity.main.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.profile.transaction.SelectedTransactionRepository;
import com.pa.aurum.activity.main.profile.transaction.TransactionViewModel;
import com.pa.aurum.activity.main.profile.transaction.TransactionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.main.tasks.TakenTasksRepository;
import com.pa.aurum.activity.main.tasks.TakenTasksViewModel;
import com.pa.aurum.activity.main.tasks.TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.onboard.OnboardActivity;
import com.pa.aurum.activity.onboard.screens.onboard.OnboardRepository;
import com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel;
import com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel;
import com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.onboard.screens.splash.SplashRepository;
import com.pa.aurum.activity.onboard.screens.splash.SplashViewModel;
import com.pa.aurum.activity.onboard.screens.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel;
import com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.qr.CameraRepository;
import com.pa.aurum.activity.qr.CameraViewModel;
import com.pa.aurum.activity.qr.CameraViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity;
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity_MembersInjector;
import com.pa.aurum.activity.withdraw.WithdrawRepository;
import com.pa.aurum.activity.withdraw.create.phone.CountyRepository;
import com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel;
import com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel;
import com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.withdraw.create.ton.TonViewModel;
import com.pa.aurum.activity.withdraw.create.ton.TonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel;
import com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.no_internet.NetworkChangeReceiver;
import com.pa.aurum.no_internet.NetworkChangeReceiver_Factory;
import com.pa.aurum.no_internet.NetworkChangeReceiver_MembersInjector;
import com.pa.aurum.no_internet.NoInternetViewModel;
import com.pa.aurum.no_internet.NoInternetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pa.aurum.pushToken.PushTokenManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds only static members, and the nested classes implement the component types declared in
 * App_HiltComponents. The suppressed raw and unchecked warnings come from the Provider to
 * Provider<ViewModel> casts in getHiltViewModelMap and the (T) casts in each SwitchingProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private, so a graph can only be started through builder().
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call; two separate builds give two independent graphs whose
  // scoped objects are not shared.
  public static Builder builder() {
    return new Builder();
  }

  // Component for a view attached under a fragment; it declares no bindings of its own and only
  // holds its four ancestor components.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Its ancestors are fixed when FragmentCImpl.viewWithFragmentComponentBuilder() creates it; the
  // caller supplies only the View.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull throws NullPointerException at once, so a null view fails here rather than
      // later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called; each build() makes a new
      // component using the last view that was set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Per-ViewModel component. One is built through ViewModelCBuilder for each ViewModel request,
  // and its 25 providers construct ViewModels on demand from singleton-scoped objects and freshly
  // built helpers.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of the ViewModel providers below is wrapped in DoubleCheck, so each get() constructs a
     * new ViewModel together with new unscoped dependencies.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AccountDeletionViewModel> accountDeletionViewModelProvider;

    private Provider<AwardsViewModel> awardsViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<ComplaintViewModel> complaintViewModelProvider;

    private Provider<FaqDetailsViewModel> faqDetailsViewModelProvider;

    private Provider<FaqViewModel> faqViewModelProvider;

    private Provider<FlowViewModel> flowViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MoreFragmentViewModel> moreFragmentViewModelProvider;

    private Provider<NoInternetViewModel> noInternetViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OnboardViewModel> onboardViewModelProvider;

    private Provider<PolicyViewModel> policyViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<StoryViewModel> storyViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private Provider<TakenTasksViewModel> takenTasksViewModelProvider;

    private Provider<TonViewModel> tonViewModelProvider;

    private Provider<TransactionViewModel> transactionViewModelProvider;

    private Provider<WithdrawPhoneViewModel> withdrawPhoneViewModelProvider;

    private Provider<WithdrawQiwiViewModel> withdrawQiwiViewModelProvider;

    private Provider<WithdrawResultViewModel> withdrawResultViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs last in the constructor so every provider field is assigned before
      // getHiltViewModelMap() can be reached; nothing is constructed here, because
      // SwitchingProvider defers all work to get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Repository helpers like this one build a new instance on every call. The APIRequest they
     * receive is the single scoped instance, while each repository gets its own new EventSender.
     */
    private AccountDeletionRepository accountDeletionRepository() {
      return new AccountDeletionRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    private AwardsRepository awardsRepository() {
      return new AwardsRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    private ComplaintRepository complaintRepository() {
      return new ComplaintRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    /**
     * Combines a FlowDao from singletonCImpl.flowDao(), which goes through DatabaseModule on every
     * call, with the shared APIRequest, the application Resources and a new FlowMapper.
     */
    private FlowRepository flowRepository() {
      return new FlowRepository(singletonCImpl.flowDao(), new FlowMapper(), singletonCImpl.provideProvider.get(), singletonCImpl.resources(), new EventSender());
    }

    /**
     * Wraps the singleton CountryCodeManager, so every ChangeCountryUseCase made here acts on the
     * same manager object.
     */
    private ChangeCountryUseCase changeCountryUseCase() {
      return new ChangeCountryUseCase(singletonCImpl.countryCodeManagerProvider.get());
    }

    /**
     * Uses the same ingredients as FlowRepository except Resources, in a different argument order;
     * each call creates its own FlowMapper and EventSender.
     */
    private HomeRepository homeRepository() {
      return new HomeRepository(new FlowMapper(), singletonCImpl.provideProvider.get(), singletonCImpl.flowDao(), new EventSender());
    }

    /**
     * Besides the shared APIRequest, it receives the scoped IEmulatorChecker, which is the same
     * instance HomeViewModel gets in case 8.
     */
    private OnboardRepository onboardRepository() {
      return new OnboardRepository(singletonCImpl.provideProvider.get(), singletonCImpl.provideEmulatorCheckerProvider.get(), new EventSender());
    }

    private ProfileRepository profileRepository() {
      return new ProfileRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    private SplashRepository splashRepository() {
      return new SplashRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    private SupportRepository supportRepository() {
      return new SupportRepository(singletonCImpl.provideProvider.get(), new EventSender());
    }

    /**
     * Unlike the other repositories here, it takes no APIRequest; its data comes only through the
     * FlowDao and FlowMapper.
     */
    private TakenTasksRepository takenTasksRepository() {
      return new TakenTasksRepository(singletonCImpl.flowDao(), new FlowMapper(), new EventSender());
    }

    /**
     * Wraps whatever ContextModule.providePrefs returns. WithdrawPhoneViewModel and
     * WithdrawQiwiViewModel each get their own WithdrawCache wrapper from separate calls.
     */
    private WithdrawCache withdrawCache() {
      return new WithdrawCache(singletonCImpl.sharedPreferences());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The integer passed to each SwitchingProvider selects its case in get(). For example, id 3
      // makes cameraViewModelProvider build a CameraViewModel around the singleton
      // CameraRepository. Ids 0 to 24 follow the field order, and a repeated or mistyped id would
      // hand back the wrong type or throw AssertionError.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountDeletionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.awardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.cameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.complaintViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.faqDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.flowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.moreFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.noInternetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.onboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.policyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.storyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.supportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.takenTasksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.tonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.transactionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.withdrawPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.withdrawQiwiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.withdrawResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each ViewModel's fully qualified class name to its provider, and the raw cast widens
      // Provider<X> to Provider<ViewModel>. A new map is built on every call.
      // ImmutableMap.Builder.build() throws IllegalArgumentException if two entries share a key.
      // Each name here corresponds to one KeyModule factory listed in
      // ActivityCImpl.getViewModelKeys().
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(25).put("com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel", ((Provider) accountDeletionViewModelProvider)).put("com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel", ((Provider) awardsViewModelProvider)).put("com.pa.aurum.activity.qr.CameraViewModel", ((Provider) cameraViewModelProvider)).put("com.pa.aurum.activity.flow.complaint.ComplaintViewModel", ((Provider) complaintViewModelProvider)).put("com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel", ((Provider) faqDetailsViewModelProvider)).put("com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel", ((Provider) faqViewModelProvider)).put("com.pa.aurum.activity.flow.FlowViewModel", ((Provider) flowViewModelProvider)).put("com.pa.aurum.activity.main.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.pa.aurum.activity.main.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.pa.aurum.activity.main.more.MoreFragmentViewModel", ((Provider) moreFragmentViewModelProvider)).put("com.pa.aurum.no_internet.NoInternetViewModel", ((Provider) noInternetViewModelProvider)).put("com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel", ((Provider) onboardViewModelProvider)).put("com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel", ((Provider) policyViewModelProvider)).put("com.pa.aurum.activity.main.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.pa.aurum.activity.onboard.screens.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.pa.aurum.activity.main.home.story.StoryViewModel", ((Provider) storyViewModelProvider)).put("com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel", ((Provider) supportViewModelProvider)).put("com.pa.aurum.activity.main.tasks.TakenTasksViewModel", ((Provider) takenTasksViewModelProvider)).put("com.pa.aurum.activity.withdraw.create.ton.TonViewModel", ((Provider) tonViewModelProvider)).put("com.pa.aurum.activity.main.profile.transaction.TransactionViewModel", ((Provider) transactionViewModelProvider)).put("com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel", ((Provider) withdrawPhoneViewModelProvider)).put("com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel", ((Provider) withdrawQiwiViewModelProvider)).put("com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel", ((Provider) withdrawResultViewModelProvider)).build();
    }

    /**
     * One Provider class serves all ViewModel bindings of this component, selected by id. It holds
     * component references rather than prebuilt dependencies, so nothing is resolved until get()
     * is called.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once at construction; only values 0 through 24 have a case, and any other value makes
       * get() throw AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new ViewModel. Arguments from singletonCImpl providers are shared
        // app-wide. viewModelCImpl helpers, context(), resources() and new EventSender() are
        // resolved again for every call.
        switch (id) {
          case 0: // com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel 
          return (T) new AboutViewModel(new EventSender());

          case 1: // com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel 
          return (T) new AccountDeletionViewModel(viewModelCImpl.accountDeletionRepository(), new EventSender());

          case 2: // com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel 
          return (T) new AwardsViewModel(viewModelCImpl.awardsRepository(), new EventSender());

          case 3: // com.pa.aurum.activity.qr.CameraViewModel 
          // CameraRepository is singleton-scoped, and case 20 passes the same instance to
          // TonViewModel, so state one of them puts into it is visible to the other.
          return (T) new CameraViewModel(singletonCImpl.cameraRepositoryProvider.get());

          case 4: // com.pa.aurum.activity.flow.complaint.ComplaintViewModel 
          // ComplaintFlowRepository is the same scoped instance that case 7 hands to
          // FlowViewModel, while ComplaintRepository is built fresh through viewModelCImpl.
          return (T) new ComplaintViewModel(viewModelCImpl.complaintRepository(), singletonCImpl.resources(), singletonCImpl.complaintFlowRepositoryProvider.get(), new EventSender());

          case 5: // com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel 
          // FaqDetailsViewModel here and FaqViewModel in case 6 receive the same
          // SelectedFAQRepository instance.
          return (T) new FaqDetailsViewModel(new EventSender(), singletonCImpl.selectedFAQRepositoryProvider.get());

          case 6: // com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel 
          return (T) new FaqViewModel(singletonCImpl.fAQRepositoryProvider.get(), new EventSender(), singletonCImpl.selectedFAQRepositoryProvider.get());

          case 7: // com.pa.aurum.activity.flow.FlowViewModel 
          // FlowViewModel takes the widest set of dependencies: a fresh FlowRepository and
          // ChangeCountryUseCase plus five scoped objects. Those objects are SharedStorage, the
          // started, selected and complaint flow repositories, and UserBalanceManager, which it
          // shares with the Home, Complaint, Profile and withdraw screens.
          return (T) new FlowViewModel(viewModelCImpl.flowRepository(), new FlowMapper(), singletonCImpl.sharedStorageProvider.get(), new EventSender(), singletonCImpl.context(), singletonCImpl.resources(), viewModelCImpl.changeCountryUseCase(), singletonCImpl.startedFlowRepositoryProvider.get(), singletonCImpl.selectedFlowRepositoryProvider.get(), singletonCImpl.complaintFlowRepositoryProvider.get(), singletonCImpl.userBalanceManagerProvider.get());

          case 8: // com.pa.aurum.activity.main.home.HomeViewModel 
          // HomeViewModel shares StartedFlowRepository and SelectedFlowRepository with
          // FlowViewModel, StoryRepository with StoryViewModel in case 17, and the emulator
          // checker with OnboardRepository.
          return (T) new HomeViewModel(singletonCImpl.sharedStorageProvider.get(), viewModelCImpl.homeRepository(), singletonCImpl.storyRepositoryProvider.get(), singletonCImpl.resources(), new EventSender(), singletonCImpl.context(), singletonCImpl.startedFlowRepositoryProvider.get(), singletonCImpl.selectedFlowRepositoryProvider.get(), singletonCImpl.provideEmulatorCheckerProvider.get());

          case 9: // com.pa.aurum.activity.main.MainActivityViewModel 
          // huaweiApi() is not scoped, so each MainActivityViewModel causes a new
          // RetrofitClientBuilder and ApplicationCallback to be built before HuaweiModule is
          // asked; App receives a different instance from its own call.
          return (T) new MainActivityViewModel(singletonCImpl.huaweiApi(), new EventSender());

          case 10: // com.pa.aurum.activity.main.more.MoreFragmentViewModel 
          return (T) new MoreFragmentViewModel(singletonCImpl.flowDao(), singletonCImpl.provideProvider.get(), new EventSender());

          case 11: // com.pa.aurum.no_internet.NoInternetViewModel 
          // NetworkManager is scoped, so NoInternetViewModel, SplashViewModel, SupportViewModel,
          // MainActivity and every NetworkChangeReceiver hold the same object.
          return (T) new NoInternetViewModel(singletonCImpl.provideNetworkListenerProvider.get());

          case 12: // com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel 
          return (T) new NotificationViewModel(singletonCImpl.context());

          case 13: // com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel 
          // Takes ISharedStorage from DatabaseModule through iSharedStorage(), not the scoped
          // SharedStorage that HomeViewModel gets; whether both reach the same store depends on
          // that module.
          return (T) new OnboardViewModel(singletonCImpl.iSharedStorage(), viewModelCImpl.onboardRepository(), new EventSender(), singletonCImpl.resources(), singletonCImpl.iMetrica());

          case 14: // com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel 
          // Like case 13, it receives a separate iSharedStorage() result rather than the scoped
          // SharedStorage.
          return (T) new PolicyViewModel(singletonCImpl.iSharedStorage());

          case 15: // com.pa.aurum.activity.main.profile.ProfileViewModel 
          return (T) new ProfileViewModel(viewModelCImpl.profileRepository(), new EventSender(), singletonCImpl.userBalanceManagerProvider.get(), singletonCImpl.sharedStorageProvider.get(), singletonCImpl.context(), singletonCImpl.selectedTransactionRepositoryProvider.get());

          case 16: // com.pa.aurum.activity.onboard.screens.splash.SplashViewModel 
          // iWipeInteractor() is built anew for each call and makes its own iSharedStorage() call,
          // so this ViewModel and its interactor hold two separate results from DatabaseModule.
          return (T) new SplashViewModel(viewModelCImpl.splashRepository(), singletonCImpl.iSharedStorage(), singletonCImpl.iWipeInteractor(), singletonCImpl.provideNetworkListenerProvider.get());

          case 17: // com.pa.aurum.activity.main.home.story.StoryViewModel 
          return (T) new StoryViewModel(singletonCImpl.storyRepositoryProvider.get(), new EventSender());

          case 18: // com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel 
          return (T) new SupportViewModel(viewModelCImpl.supportRepository(), singletonCImpl.provideNetworkListenerProvider.get(), new EventSender());

          case 19: // com.pa.aurum.activity.main.tasks.TakenTasksViewModel 
          // The SelectedFlowRepository here is the same instance that the Home and Flow ViewModels
          // use.
          return (T) new TakenTasksViewModel(viewModelCImpl.takenTasksRepository(), new EventSender(), singletonCImpl.selectedFlowRepositoryProvider.get());

          case 20: // com.pa.aurum.activity.withdraw.create.ton.TonViewModel 
          // Shares the scoped WithdrawRepository and UserBalanceManager with cases 22 to 24, and
          // CameraRepository with CameraViewModel.
          return (T) new TonViewModel(singletonCImpl.context(), singletonCImpl.resources(), singletonCImpl.withdrawRepositoryProvider.get(), singletonCImpl.cameraRepositoryProvider.get(), singletonCImpl.userBalanceManagerProvider.get(), new EventSender());

          case 21: // com.pa.aurum.activity.main.profile.transaction.TransactionViewModel 
          return (T) new TransactionViewModel(singletonCImpl.selectedTransactionRepositoryProvider.get(), new EventSender(), singletonCImpl.context());

          case 22: // com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel 
          // Cases 22 and 23 take identical argument lists, each with a new CountyRepository and a
          // new WithdrawCache; only the ViewModel class differs.
          return (T) new WithdrawPhoneViewModel(singletonCImpl.resources(), singletonCImpl.withdrawRepositoryProvider.get(), singletonCImpl.userBalanceManagerProvider.get(), new CountyRepository(), new EventSender(), viewModelCImpl.withdrawCache());

          case 23: // com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel 
          return (T) new WithdrawQiwiViewModel(singletonCImpl.resources(), singletonCImpl.withdrawRepositoryProvider.get(), singletonCImpl.userBalanceManagerProvider.get(), new CountyRepository(), new EventSender(), viewModelCImpl.withdrawCache());

          case 24: // com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel 
          // Needs only the scoped WithdrawRepository and UserBalanceManager, which are the same
          // instances cases 20, 22 and 23 receive.
          return (T) new WithdrawResultViewModel(singletonCImpl.withdrawRepositoryProvider.get(), singletonCImpl.userBalanceManagerProvider.get());

          // Reached only if initialize() passes an id outside 0 to 24; the AssertionError carries
          // the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the two values Hilt supplies for each ViewModel, a SavedStateHandle and a
  // ViewModelLifecycle, then builds a ViewModelCImpl under the given retained component.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here, before build() is reached.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both setters must be called first; if either value is missing, build() throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Component for a view attached directly to an activity; it declares no bindings and only holds
  // its three ancestor components.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // ActivityCImpl.viewComponentBuilder() creates it with the activity's ancestors already fixed;
  // only the View comes from the caller.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Root component for the whole graph. It keeps the nine module instances from Builder and owns
  // the 15 singleton-scoped providers. It also offers private factory methods for unscoped
  // bindings, which every child component calls through its singletonCImpl reference.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Modules are kept as fields because unscoped methods such as context() and flowDao() call
     * into them on every request, not only at startup.
     */
    private final ContextModule contextModule;

    private final ApplicationContextModule applicationContextModule;

    private final ApiModule apiModule;

    private final ApplicationCallbackModule applicationCallbackModule;

    private final HuaweiModule huaweiModule;

    private final DatabaseModule databaseModule;

    private final EmulatorCheckerModule emulatorCheckerModule;

    private final MetricaModule metricaModule;

    private final InteractorsModule interactorsModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is a DoubleCheck around a SwitchingProvider. The first get()
     * builds the object, and later calls from any thread return that same instance.
     */
    private Provider<SharedStorage> sharedStorageProvider;

    /**
     * Holds the shared APIRequest. Its first get() also forces SharedStorage to be built, because
     * retrofitClientBuilder() needs applicationCallback(), which reads sharedStorageProvider.
     */
    private Provider<APIRequest> provideProvider;

    private Provider<NetworkManager> provideNetworkListenerProvider;

    private Provider<CountryCodeManager> countryCodeManagerProvider;

    /**
     * Shared by FlowViewModel, ProfileViewModel, the withdraw ViewModels and MainActivity, so any
     * balance held in it is the same value for all of them.
     */
    private Provider<UserBalanceManager> userBalanceManagerProvider;

    private Provider<CameraRepository> cameraRepositoryProvider;

    private Provider<ComplaintFlowRepository> complaintFlowRepositoryProvider;

    private Provider<SelectedFAQRepository> selectedFAQRepositoryProvider;

    private Provider<FAQRepository> fAQRepositoryProvider;

    private Provider<StartedFlowRepository> startedFlowRepositoryProvider;

    private Provider<SelectedFlowRepository> selectedFlowRepositoryProvider;

    private Provider<StoryRepository> storyRepositoryProvider;

    private Provider<IEmulatorChecker> provideEmulatorCheckerProvider;

    private Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider;

    private Provider<WithdrawRepository> withdrawRepositoryProvider;

    private SingletonCImpl(ApiModule apiModuleParam,
        ApplicationCallbackModule applicationCallbackModuleParam,
        ApplicationContextModule applicationContextModuleParam, ContextModule contextModuleParam,
        DatabaseModule databaseModuleParam, EmulatorCheckerModule emulatorCheckerModuleParam,
        HuaweiModule huaweiModuleParam, InteractorsModule interactorsModuleParam,
        MetricaModule metricaModuleParam) {
      this.contextModule = contextModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.applicationCallbackModule = applicationCallbackModuleParam;
      this.huaweiModule = huaweiModuleParam;
      this.databaseModule = databaseModuleParam;
      this.emulatorCheckerModule = emulatorCheckerModuleParam;
      this.metricaModule = metricaModuleParam;
      this.interactorsModule = interactorsModuleParam;

      // Runs after every module field is set. The order of assignments inside initialize() does
      // not matter, since no provider builds anything until its first get().
      initialize(apiModuleParam, applicationCallbackModuleParam, applicationContextModuleParam, contextModuleParam, databaseModuleParam, emulatorCheckerModuleParam, huaweiModuleParam, interactorsModuleParam, metricaModuleParam);

    }

    /**
     * Not cached: each call asks ContextModule again, passing it the Application taken from
     * ApplicationContextModule.
     */
    private Context context() {
      return ContextModule_ProvideContextFactory.provideContext(contextModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    private Resources resources() {
      return ContextModule_ProvideResourcesFactory.provideResources(contextModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Depends on Resources and the scoped SharedStorage, and is rebuilt each time
     * retrofitClientBuilder() runs.
     */
    private ApplicationCallback applicationCallback() {
      return ApplicationCallbackModule_ProvideCallbackFactory.provideCallback(applicationCallbackModule, resources(), sharedStorageProvider.get());
    }

    /**
     * A new builder is made on every call. Case 1 of SwitchingProvider uses one for the scoped
     * APIRequest and huaweiApi() uses another, so those clients are built over separate
     * ApplicationCallback objects.
     */
    private RetrofitClientBuilder retrofitClientBuilder() {
      return new RetrofitClientBuilder(applicationCallback());
    }

    /**
     * Unscoped: App injection and each MainActivityViewModel get the result of a separate
     * HuaweiModule.provide call.
     */
    private HuaweiApi huaweiApi() {
      return HuaweiModule_ProvideFactory.provide(huaweiModule, retrofitClientBuilder());
    }

    /**
     * Creates the receiver through its no-argument factory and then injects the shared
     * NetworkManager, so App and each BaseActivity injection get distinct receivers over one
     * manager.
     */
    private NetworkChangeReceiver networkChangeReceiver() {
      return injectNetworkChangeReceiver2(NetworkChangeReceiver_Factory.newInstance());
    }

    /**
     * Used both by networkChangeReceiver() for new instances and by the public
     * injectNetworkChangeReceiver() for instances created elsewhere; it sets only the manager
     * field.
     */
    private NetworkChangeReceiver injectNetworkChangeReceiver2(NetworkChangeReceiver instance) {
      NetworkChangeReceiver_MembersInjector.injectManager(instance, provideNetworkListenerProvider.get());
      return instance;
    }

    /**
     * Not memoized in this component: every flowDao() call asks DatabaseModule.provideDatabase
     * again, so any reuse of the database depends on that module.
     */
    private AppDatabase appDatabase() {
      return DatabaseModule_ProvideDatabaseFactory.provideDatabase(databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Called for FlowRepository, HomeRepository, TakenTasksRepository and MoreFragmentViewModel,
     * each time going through appDatabase() first.
     */
    private FlowDao flowDao() {
      return DatabaseModule_ProvideFlowDaoFactory.provideFlowDao(databaseModule, appDatabase());
    }

    /**
     * A binding separate from the scoped SharedStorage: this ISharedStorage comes from
     * DatabaseModule on each call. It feeds the Onboard, Policy and Splash ViewModels and
     * iWipeInteractor().
     */
    private ISharedStorage iSharedStorage() {
      return DatabaseModule_ProvideSharedStorageFactory.provideSharedStorage(databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Only OnboardViewModel uses this, and each one receives the result of a fresh MetricaModule
     * call.
     */
    private IMetrica iMetrica() {
      return MetricaModule_ProvideMetricaManagerFactory.provideMetricaManager(metricaModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Calls iSharedStorage() itself, so the interactor does not share its storage object with the
     * caller that requested it.
     */
    private IWipeInteractor iWipeInteractor() {
      return InteractorsModule_ProvideWipeInteractorFactory.provideWipeInteractor(interactorsModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), iSharedStorage());
    }

    /**
     * Used only by withdrawCache() in ViewModelCImpl.
     */
    private SharedPreferences sharedPreferences() {
      return ContextModule_ProvidePrefsFactory.providePrefs(contextModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam,
        final ApplicationCallbackModule applicationCallbackModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ContextModule contextModuleParam, final DatabaseModule databaseModuleParam,
        final EmulatorCheckerModule emulatorCheckerModuleParam,
        final HuaweiModule huaweiModuleParam, final InteractorsModule interactorsModuleParam,
        final MetricaModule metricaModuleParam) {
      // These ids are separate from the ViewModel ids: 0 to 14 select cases in this class's own
      // SwitchingProvider. For example, id 4 builds UserBalanceManager from SharedStorage and
      // APIRequest, both scoped too, so the first balance request may also create those two.
      this.sharedStorageProvider = DoubleCheck.provider(new SwitchingProvider<SharedStorage>(singletonCImpl, 0));
      this.provideProvider = DoubleCheck.provider(new SwitchingProvider<APIRequest>(singletonCImpl, 1));
      this.provideNetworkListenerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkManager>(singletonCImpl, 2));
      this.countryCodeManagerProvider = DoubleCheck.provider(new SwitchingProvider<CountryCodeManager>(singletonCImpl, 3));
      this.userBalanceManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserBalanceManager>(singletonCImpl, 4));
      this.cameraRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CameraRepository>(singletonCImpl, 5));
      this.complaintFlowRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ComplaintFlowRepository>(singletonCImpl, 6));
      this.selectedFAQRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SelectedFAQRepository>(singletonCImpl, 7));
      this.fAQRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FAQRepository>(singletonCImpl, 8));
      this.startedFlowRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StartedFlowRepository>(singletonCImpl, 9));
      this.selectedFlowRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SelectedFlowRepository>(singletonCImpl, 10));
      this.storyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StoryRepository>(singletonCImpl, 11));
      this.provideEmulatorCheckerProvider = DoubleCheck.provider(new SwitchingProvider<IEmulatorChecker>(singletonCImpl, 12));
      this.selectedTransactionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SelectedTransactionRepository>(singletonCImpl, 13));
      this.withdrawRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WithdrawRepository>(singletonCImpl, 14));
    }

    @Override
    public void injectApp(App app) {
      // Fills the application object's fields; injectApp2 sets them in order.
      injectApp2(app);
    }

    @Override
    public void injectNetworkChangeReceiver(NetworkChangeReceiver networkChangeReceiver) {
      // Lets a NetworkChangeReceiver constructed outside the graph receive the shared
      // NetworkManager.
      injectNetworkChangeReceiver2(networkChangeReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no module contributes a value to this multibinding.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new builder, and each build from it makes a new ActivityRetainedCImpl
      // with its own lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a component directly under the singleton, with no activity ancestors.
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      // The first two fields get the same scoped SharedStorage and APIRequest as the rest of the
      // graph; the huaweiApi() result and the NetworkChangeReceiver are new objects made just for
      // App.
      App_MembersInjector.injectSharedStorage(instance, sharedStorageProvider.get());
      App_MembersInjector.injectApi(instance, provideProvider.get());
      App_MembersInjector.injectHuaweiApi(instance, huaweiApi());
      App_MembersInjector.injectMNetworkReceiver(instance, networkChangeReceiver());
      return instance;
    }

    /**
     * Serves the 15 singleton bindings by id. The DoubleCheck wrapping in initialize(), not this
     * class, is what makes each result a single instance.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases may call other scoped providers through singletonCImpl, as case 3 does with
        // provideProvider. This works because every provider field is assigned in initialize()
        // before any get() can run.
        switch (id) {
          case 0: // com.ma.common.database.SharedStorage 
          // Case 1 reaches this case through applicationCallback(), so if SharedStorage ever
          // depended on APIRequest, the two scoped providers would call each other.
          return (T) new SharedStorage(singletonCImpl.context());

          case 1: // com.ma.common.network.network.APIRequest 
          // Builds the API client from a fresh RetrofitClientBuilder. DoubleCheck lets this case
          // run once, and every repository and manager asking for APIRequest shares the result.
          return (T) ApiModule_ProvideFactory.provide(singletonCImpl.apiModule, singletonCImpl.retrofitClientBuilder());

          case 2: // com.ma.common.network.network.NetworkManager 
          // Needs only ApiModule, so creating NetworkManager does not build the API client or
          // storage.
          return (T) ApiModule_ProvideNetworkListenerFactory.provideNetworkListener(singletonCImpl.apiModule);

          case 3: // com.ma.countrycode.CountryCodeManager 
          return (T) new CountryCodeManager(singletonCImpl.provideProvider.get(), new EventSender());

          case 4: // com.pa.aurum.UserBalanceManager 
          return (T) new UserBalanceManager(singletonCImpl.sharedStorageProvider.get(), singletonCImpl.provideProvider.get(), new EventSender());

          case 5: // com.pa.aurum.activity.qr.CameraRepository 
          // Cases 5, 6, 7, 9, 10 and 13 construct with no arguments; scoping makes one instance of
          // each, shared by every consumer.
          return (T) new CameraRepository();

          case 6: // com.pa.aurum.activity.flow.complaint.ComplaintFlowRepository 
          return (T) new ComplaintFlowRepository();

          case 7: // com.pa.aurum.activity.main.more.subfragments.faq_more.SelectedFAQRepository 
          return (T) new SelectedFAQRepository();

          case 8: // com.pa.aurum.activity.main.more.subfragments.faq.FAQRepository 
          return (T) new FAQRepository(singletonCImpl.provideProvider.get(), new EventSender());

          case 9: // com.pa.aurum.activity.flow.StartedFlowRepository 
          return (T) new StartedFlowRepository();

          case 10: // com.pa.aurum.activity.main.home.SelectedFlowRepository 
          return (T) new SelectedFlowRepository();

          case 11: // com.pa.aurum.activity.main.home.story.StoryRepository 
          return (T) new StoryRepository(singletonCImpl.provideProvider.get(), new EventSender());

          case 12: // com.ma.common.emulator_checker.IEmulatorChecker 
          // EmulatorCheckerModule supplies the implementation; the same checker then reaches
          // OnboardRepository and HomeViewModel.
          return (T) EmulatorCheckerModule_ProvideEmulatorCheckerFactory.provideEmulatorChecker(singletonCImpl.emulatorCheckerModule);

          case 13: // com.pa.aurum.activity.main.profile.transaction.SelectedTransactionRepository 
          return (T) new SelectedTransactionRepository();

          case 14: // com.pa.aurum.activity.withdraw.WithdrawRepository 
          return (T) new WithdrawRepository(singletonCImpl.provideProvider.get(), new EventSender());

          // Reached only for an id outside 0 to 14.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for a service; it keeps the singleton parent and injects only an EventSender.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFloatingAppIconService(FloatingAppIconService floatingAppIconService) {
      injectFloatingAppIconService2(floatingAppIconService);
    }

    private FloatingAppIconService injectFloatingAppIconService2(
        FloatingAppIconService instance) {
      // Sets only the EventSender field, with a new instance per injection.
      FloatingAppIconService_MembersInjector.injectEventSender(instance, new EventSender());
      return instance;
    }
  }

  // Requires a Service before build(); ServiceCBuilder is obtained from
  // SingletonCImpl.serviceComponentBuilder().
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Fragment component under an activity; it has no bindings of its own and hands ViewModel
  // creation to its activity.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so that fragments and their activity use the same key set and a
      // ViewModelCBuilder under the same retained component. The activity method creates a new
      // factory object on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes all four ancestors, so a view under this fragment reaches the same retained and
      // activity components.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Public entry for creating the graph. Only applicationContextModule must be set; every other
  // module gets a default in build() if left unset.
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationCallbackModule applicationCallbackModule;

    private ApplicationContextModule applicationContextModule;

    private ContextModule contextModule;

    private DatabaseModule databaseModule;

    private EmulatorCheckerModule emulatorCheckerModule;

    private HuaweiModule huaweiModule;

    private InteractorsModule interactorsModule;

    private MetricaModule metricaModule;

    private Builder() {
    }

    /**
     * Each setter replaces any default module, and a null argument throws NullPointerException at
     * once.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder applicationCallbackModule(
        ApplicationCallbackModule applicationCallbackModule) {
      this.applicationCallbackModule = Preconditions.checkNotNull(applicationCallbackModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder emulatorCheckerModule(EmulatorCheckerModule emulatorCheckerModule) {
      this.emulatorCheckerModule = Preconditions.checkNotNull(emulatorCheckerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     * a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Checks for null and then discards the argument, so passing this module changes nothing in
      // the graph.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder huaweiModule(HuaweiModule huaweiModule) {
      this.huaweiModule = Preconditions.checkNotNull(huaweiModule);
      return this;
    }

    public Builder interactorsModule(InteractorsModule interactorsModule) {
      this.interactorsModule = Preconditions.checkNotNull(interactorsModule);
      return this;
    }

    public Builder metricaModule(MetricaModule metricaModule) {
      this.metricaModule = Preconditions.checkNotNull(metricaModule);
      return this;
    }

    /**
     * Example: with only applicationContextModule set, build() creates the other eight modules
     * with their no-argument constructors and passes all nine to SingletonCImpl. Without it,
     * checkBuilderRequirement throws IllegalStateException after apiModule and
     * applicationCallbackModule have their defaults, but before the rest do.
     */
    public App_HiltComponents.SingletonC build() {
      // Defaults are stored back into the fields, so a second build() on the same Builder reuses
      // these module instances while still creating a new SingletonCImpl.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (applicationCallbackModule == null) {
        this.applicationCallbackModule = new ApplicationCallbackModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (emulatorCheckerModule == null) {
        this.emulatorCheckerModule = new EmulatorCheckerModule();
      }
      if (huaweiModule == null) {
        this.huaweiModule = new HuaweiModule();
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (metricaModule == null) {
        this.metricaModule = new MetricaModule();
      }
      return new SingletonCImpl(apiModule, applicationCallbackModule, applicationContextModule, contextModule, databaseModule, emulatorCheckerModule, huaweiModule, interactorsModule, metricaModule);
    }
  }

  // Hilt's activity-retained component. It holds one ActivityRetainedLifecycle and is the parent
  // of both ActivityCImpl and ViewModelCImpl.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle a single object for this retained component, so
      // getActivityRetainedLifecycle() always returns the same one.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component, and so do the
      // ViewModel builders those activity components create.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists here; any other id makes get() throw AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The factory takes no arguments; the DoubleCheck in initialize() supplies the scoping.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Takes no inputs; each build() makes a new retained component under the same singleton.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Activity component: it injects fields into BaseActivity, MainActivity and
  // NotAvailableActivity, supplies the ViewModel factory, and creates fragment and view builders.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * OnboardActivity receives no field injection; the method body is empty.
     */
    @Override
    public void injectOnboardActivity(OnboardActivity onboardActivity) {
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectNotAvailableActivity(NotAvailableActivity notAvailableActivity) {
      injectNotAvailableActivity2(notAvailableActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory holder on each call from the ViewModel key set and a new
      // ViewModelCBuilder. That builder is bound to this activity's retained component, so
      // ViewModels are created under the retained component rather than under this activity
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Twenty-five keys, one per ViewModel, computed anew on each call; ImmutableSet.of silently
      // drops duplicates.
      return ImmutableSet.<String>of(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AwardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CameraViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ComplaintViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NoInternetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SupportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TakenTasksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TonViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TransactionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WithdrawPhoneViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WithdrawQiwiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WithdrawResultViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets a builder carrying this activity and its retained parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * BaseActivity gets the scoped SharedStorage and a new NetworkChangeReceiver.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectSharedStorage(instance, singletonCImpl.sharedStorageProvider.get());
      BaseActivity_MembersInjector.injectMNetworkReceiver(instance, singletonCImpl.networkChangeReceiver());
      return instance;
    }

    /**
     * Repeats the two BaseActivity fields before the MainActivity ones, because injectMainActivity
     * calls only this method. PushTokenManager and EventSender are new objects; the country code,
     * balance and network managers are the shared singletons.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectSharedStorage(instance, singletonCImpl.sharedStorageProvider.get());
      BaseActivity_MembersInjector.injectMNetworkReceiver(instance, singletonCImpl.networkChangeReceiver());
      MainActivity_MembersInjector.injectPushTokenManager(instance, pushTokenManager());
      MainActivity_MembersInjector.injectCountryCodeManager(instance, singletonCImpl.countryCodeManagerProvider.get());
      MainActivity_MembersInjector.injectBalanceManager(instance, singletonCImpl.userBalanceManagerProvider.get());
      MainActivity_MembersInjector.injectNetworkManager(instance, singletonCImpl.provideNetworkListenerProvider.get());
      MainActivity_MembersInjector.injectEventSender(instance, new EventSender());
      return instance;
    }

    /**
     * Same two BaseActivity fields as above, followed by a new EventSender for this activity.
     */
    private NotAvailableActivity injectNotAvailableActivity2(NotAvailableActivity instance) {
      BaseActivity_MembersInjector.injectSharedStorage(instance, singletonCImpl.sharedStorageProvider.get());
      BaseActivity_MembersInjector.injectMNetworkReceiver(instance, singletonCImpl.networkChangeReceiver());
      NotAvailableActivity_MembersInjector.injectEventSender(instance, new EventSender());
      return instance;
    }

    /**
     * Built anew for each MainActivity injection, over the shared APIRequest.
     */
    private PushTokenManager pushTokenManager() {
      return new PushTokenManager(singletonCImpl.provideProvider.get(), new EventSender());
    }
  }

  // Requires the Activity; its ancestors come from
  // ActivityRetainedCImpl.activityComponentBuilder().
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
