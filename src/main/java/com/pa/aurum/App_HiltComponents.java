/*
 * Declares the Hilt component tree as nested abstract classes, plus one builder module for each
 * child component. SingletonC is the root @Component. Each builder module names a subcomponent and
 * binds its Builder to Hilt's builder interface, and whichever component installs that module
 * becomes the subcomponent's parent. This wiring puts ActivityRetainedC and ServiceC under
 * SingletonC, ActivityC and ViewModelC under ActivityRetainedC, FragmentC and ViewC under
 * ActivityC, and ViewWithFragmentC under FragmentC. The injector and entry point interfaces that
 * each class implements decide which types it can inject and which builders Hilt's managers can
 * reach through it.
 */
package com.pa.aurum;

import com.ma.common.core.di.ContextModule;
import com.ma.common.database.di.DatabaseModule;
import com.ma.common.emulator_checker.EmulatorCheckerModule;
import com.ma.common.network.network.di.ApiModule;
import com.ma.common.network.network.di.HuaweiModule;
import com.ma.common.withdraw.di.InteractorsModule;
import com.ma.floatingicon.FloatingAppIconService_GeneratedInjector;
import com.ma.metrics.MetricaModule;
import com.pa.aurum.activity.flow.FlowViewModel_HiltModules;
import com.pa.aurum.activity.flow.complaint.ComplaintViewModel_HiltModules;
import com.pa.aurum.activity.main.MainActivityViewModel_HiltModules;
import com.pa.aurum.activity.main.MainActivity_GeneratedInjector;
import com.pa.aurum.activity.main.home.HomeViewModel_HiltModules;
import com.pa.aurum.activity.main.home.story.StoryViewModel_HiltModules;
import com.pa.aurum.activity.main.more.MoreFragmentViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel_HiltModules;
import com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel_HiltModules;
import com.pa.aurum.activity.main.profile.ProfileViewModel_HiltModules;
import com.pa.aurum.activity.main.profile.transaction.TransactionViewModel_HiltModules;
import com.pa.aurum.activity.main.tasks.TakenTasksViewModel_HiltModules;
import com.pa.aurum.activity.onboard.OnboardActivity_GeneratedInjector;
import com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel_HiltModules;
import com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel_HiltModules;
import com.pa.aurum.activity.onboard.screens.splash.SplashViewModel_HiltModules;
import com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel_HiltModules;
import com.pa.aurum.activity.qr.CameraViewModel_HiltModules;
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity_GeneratedInjector;
import com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel_HiltModules;
import com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel_HiltModules;
import com.pa.aurum.activity.withdraw.create.ton.TonViewModel_HiltModules;
import com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel_HiltModules;
import com.pa.aurum.no_internet.NetworkChangeReceiver_GeneratedInjector;
import com.pa.aurum.no_internet.NoInternetViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the nested components and modules; the private constructor keeps it
 * from being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Leaf of the tree, parented by FragmentC through ViewWithFragmentCBuilderModule. It installs no
   * modules, so it can reach only the bindings it inherits from FragmentC and that component's
   * ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule, and parent of ViewWithFragmentC because it
   * installs that component's builder module. It implements
   * DefaultViewModelFactories.FragmentEntryPoint and ViewComponentManager's builder entry point,
   * so fragment code can fetch ViewModel factories and a ViewWithFragmentC builder from it.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, so it sits beside FragmentC rather than under
   * it and cannot see fragment-level bindings. It has no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC through ViewModelCBuilderModule. Its module list holds one
   * BindsModule for each of 25 ViewModels, plus Hilt's ViewModel factory module, and these 25
   * match one for one the KeyModules installed in ActivityRetainedC. It implements
   * HiltViewModelFactory.ViewModelFactoriesEntryPoint so that the factory can read the ViewModel
   * bindings from a built instance.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AccountDeletionViewModel_HiltModules.BindsModule.class,
          AwardsViewModel_HiltModules.BindsModule.class,
          CameraViewModel_HiltModules.BindsModule.class,
          ComplaintViewModel_HiltModules.BindsModule.class,
          FaqDetailsViewModel_HiltModules.BindsModule.class,
          FaqViewModel_HiltModules.BindsModule.class,
          FlowViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MoreFragmentViewModel_HiltModules.BindsModule.class,
          NoInternetViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OnboardViewModel_HiltModules.BindsModule.class,
          PolicyViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StoryViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          TakenTasksViewModel_HiltModules.BindsModule.class,
          TonViewModel_HiltModules.BindsModule.class,
          TransactionViewModel_HiltModules.BindsModule.class,
          WithdrawPhoneViewModel_HiltModules.BindsModule.class,
          WithdrawQiwiViewModel_HiltModules.BindsModule.class,
          WithdrawResultViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC through ActivityCBuilderModule; installing FragmentCBuilderModule
   * and ViewCBuilderModule makes it the parent of FragmentC and ViewC. It implements the injectors
   * for BaseActivity, MainActivity, OnboardActivity and NotAvailableActivity, so one component
   * type serves all four. It also implements entry points that hand out ViewModel factories and
   * the fragment and view builders.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector, MainActivity_GeneratedInjector, OnboardActivity_GeneratedInjector, NotAvailableActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ActivityRetainedCBuilderModule, and parent of both ActivityC and
   * ViewModelC, which therefore share its bindings but not each other's. Besides the two builder
   * modules and Hilt's retained lifecycle module, it installs one KeyModule for each of the 25
   * ViewModels whose BindsModule is in ViewModelC. Its entry points expose the ActivityC builder
   * and the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AccountDeletionViewModel_HiltModules.KeyModule.class,
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          AwardsViewModel_HiltModules.KeyModule.class,
          CameraViewModel_HiltModules.KeyModule.class,
          ComplaintViewModel_HiltModules.KeyModule.class,
          FaqDetailsViewModel_HiltModules.KeyModule.class,
          FaqViewModel_HiltModules.KeyModule.class,
          FlowViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MoreFragmentViewModel_HiltModules.KeyModule.class,
          NoInternetViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OnboardViewModel_HiltModules.KeyModule.class,
          PolicyViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StoryViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          TakenTasksViewModel_HiltModules.KeyModule.class,
          TonViewModel_HiltModules.KeyModule.class,
          TransactionViewModel_HiltModules.KeyModule.class,
          WithdrawPhoneViewModel_HiltModules.KeyModule.class,
          WithdrawQiwiViewModel_HiltModules.KeyModule.class,
          WithdrawResultViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule. It installs no modules, and the only
   * service injector it declares is FloatingAppIconService's.
   */
  @Subcomponent
  public abstract static class ServiceC implements FloatingAppIconService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationCallbackModule.class,
          ApplicationContextModule.class,
          ContextModule.class,
          DatabaseModule.class,
          EmulatorCheckerModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HuaweiModule.class,
          InteractorsModule.class,
          MetricaModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, NetworkChangeReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Whichever component installs this module becomes ViewWithFragmentC's parent, here FragmentC.
   * The same rule applies to each builder module below, so moving a module to another component
   * moves its subcomponent in the tree.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC is a sibling of FragmentC.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not ActivityC, so ViewModelC cannot see bindings from
   * ActivityC or below.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, which links ActivityRetainedC to the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, which makes ServiceC a direct child of the root, apart from the
   * activity branch.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }
}
