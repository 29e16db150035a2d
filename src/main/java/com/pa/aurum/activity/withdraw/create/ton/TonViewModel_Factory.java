/*
 * Builds TonViewModel instances from six providers, including both a Context and its Resources.
 * create wraps the providers once. Each get call resolves all six in constructor order and
 * forwards them to newInstance, which calls the TonViewModel constructor. newInstance can also be
 * used without providers when the dependencies are already at hand. Apart from the final provider
 * fields, nothing is cached.
 */
package com.pa.aurum.activity.withdraw.create.ton;

import android.content.Context;
import android.content.res.Resources;

import com.ma.metrics.EventSender;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.qr.CameraRepository;
import com.pa.aurum.activity.withdraw.WithdrawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonViewModel_Factory implements Factory<TonViewModel> {
  /**
   * Held as a Provider rather than a Context, so the context is looked up only when a view model
   * is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WithdrawRepository> repositoryProvider;

  private final Provider<CameraRepository> cameraRepositoryProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public TonViewModel_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<WithdrawRepository> repositoryProvider,
      Provider<CameraRepository> cameraRepositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.cameraRepositoryProvider = cameraRepositoryProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public TonViewModel get() {
    // Every provider is asked anew on each call, and a fresh TonViewModel is returned each time.
    // The argument order must track newInstance's parameter list.
    return newInstance(contextProvider.get(), resourcesProvider.get(), repositoryProvider.get(), cameraRepositoryProvider.get(), balanceManagerProvider.get(), eventSenderProvider.get());
  }

  public static TonViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<WithdrawRepository> repositoryProvider,
      Provider<CameraRepository> cameraRepositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    return new TonViewModel_Factory(contextProvider, resourcesProvider, repositoryProvider, cameraRepositoryProvider, balanceManagerProvider, eventSenderProvider);
  }

  /**
   * The parameters match the TonViewModel constructor one to one. A new constructor dependency
   * must be added here, as a field, and to both constructors at the same index.
   */
  public static TonViewModel newInstance(Context context, Resources resources,
      WithdrawRepository repository, CameraRepository cameraRepository,
      UserBalanceManager balanceManager, EventSender eventSender) {
    return new TonViewModel(context, resources, repository, cameraRepository, balanceManager, eventSender);
  }
}
