/*
 * Builds WithdrawPhoneViewModel from six dependencies: Android resources, the withdraw repository,
 * the user balance manager, a CountyRepository, the event sender and the withdraw cache. Providers
 * are stored at construction and resolved on each get. The results are then passed in constructor
 * order through newInstance.
 */
package com.pa.aurum.activity.withdraw.create.phone;

import android.content.res.Resources;

import com.ma.common.withdraw.WithdrawCache;
import com.ma.metrics.EventSender;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.withdraw.WithdrawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawPhoneViewModel_Factory implements Factory<WithdrawPhoneViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<WithdrawRepository> repositoryProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  private final Provider<CountyRepository> countryRepositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<WithdrawCache> cacheProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so creating the factory never builds
   * a view model.
   */
  public WithdrawPhoneViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<WithdrawRepository> repositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<CountyRepository> countryRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<WithdrawCache> cacheProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * All six providers are called each time, so every view model gets its own repository and county
   * repository unless those bindings are scoped; an exception from any provider aborts the build.
   */
  @Override
  public WithdrawPhoneViewModel get() {
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), balanceManagerProvider.get(), countryRepositoryProvider.get(), eventSenderProvider.get(), cacheProvider.get());
  }

  public static WithdrawPhoneViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<WithdrawRepository> repositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<CountyRepository> countryRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<WithdrawCache> cacheProvider) {
    return new WithdrawPhoneViewModel_Factory(resourcesProvider, repositoryProvider, balanceManagerProvider, countryRepositoryProvider, eventSenderProvider, cacheProvider);
  }

  /**
   * Static path for callers that already hold all six objects; each argument goes unchanged to the
   * constructor, and nulls are not checked here.
   */
  public static WithdrawPhoneViewModel newInstance(Resources resources,
      WithdrawRepository repository, UserBalanceManager balanceManager,
      CountyRepository countryRepository, EventSender eventSender, WithdrawCache cache) {
    return new WithdrawPhoneViewModel(resources, repository, balanceManager, countryRepository, eventSender, cache);
  }
}
