/*
 * Builds WithdrawQiwiViewModel instances from six injected providers. The container calls create
 * once with the providers. Each later get pulls one value from every provider in a fixed order and
 * passes them to newInstance, which runs the view model constructor. newInstance can also be
 * called directly with ready-made dependencies, skipping the providers. The factory keeps no state
 * beyond the six final provider references.
 */
package com.pa.aurum.activity.withdraw.create.qiwi;

import android.content.res.Resources;

import com.ma.common.withdraw.WithdrawCache;
import com.ma.metrics.EventSender;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.withdraw.WithdrawRepository;
import com.pa.aurum.activity.withdraw.create.phone.CountyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawQiwiViewModel_Factory implements Factory<WithdrawQiwiViewModel> {
  /**
   * Providers are stored unresolved, so building the factory creates no dependencies; nothing is
   * fetched until get runs.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<WithdrawRepository> repositoryProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  private final Provider<CountyRepository> countryRepositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<WithdrawCache> cacheProvider;

  public WithdrawQiwiViewModel_Factory(Provider<Resources> resourcesProvider,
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

  @Override
  public WithdrawQiwiViewModel get() {
    // Each call asks every provider again and constructs a new view model, so two calls give two
    // distinct view models. Whether the dependencies inside them are shared depends on how each
    // provider is bound.
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), balanceManagerProvider.get(), countryRepositoryProvider.get(), eventSenderProvider.get(), cacheProvider.get());
  }

  public static WithdrawQiwiViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<WithdrawRepository> repositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<CountyRepository> countryRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<WithdrawCache> cacheProvider) {
    return new WithdrawQiwiViewModel_Factory(resourcesProvider, repositoryProvider, balanceManagerProvider, countryRepositoryProvider, eventSenderProvider, cacheProvider);
  }

  /**
   * Parameter order mirrors the view model constructor. Adding a constructor dependency means
   * adding a field, a constructor and create parameter, and a get argument, each in the same
   * position.
   */
  public static WithdrawQiwiViewModel newInstance(Resources resources,
      WithdrawRepository repository, UserBalanceManager balanceManager,
      CountyRepository countryRepository, EventSender eventSender, WithdrawCache cache) {
    return new WithdrawQiwiViewModel(resources, repository, balanceManager, countryRepository, eventSender, cache);
  }
}
