/*
 * Supplies ProfileViewModel instances from six dependencies: the profile repository, an event
 * sender, the user balance manager, shared storage, an Android Context and the
 * SelectedTransactionRepository. The factory stores one provider per dependency and resolves all
 * six only when get runs, handing them to newInstance in the constructor's parameter order.
 * TransactionViewModel_Factory also takes a SelectedTransactionRepository provider, so both view
 * models receive the same repository object only if that provider returns one instance.
 */
package com.pa.aurum.activity.main.profile;

import android.content.Context;

import com.ma.common.database.SharedStorage;
import com.ma.metrics.EventSender;
import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.main.profile.transaction.SelectedTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  private final Provider<SharedStorage> sharedStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider;

  /**
   * The constructor keeps the providers as given without calling them, so building the factory
   * creates no dependency.
   */
  public ProfileViewModel_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<SharedStorage> sharedStorageProvider, Provider<Context> contextProvider,
      Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.sharedStorageProvider = sharedStorageProvider;
    this.contextProvider = contextProvider;
    this.selectedTransactionRepositoryProvider = selectedTransactionRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Six provider calls run left to right on every get, so the Context and storage are looked up
    // once per view model created. If any provider throws, no ProfileViewModel is built.
    return newInstance(repositoryProvider.get(), eventSenderProvider.get(), balanceManagerProvider.get(), sharedStorageProvider.get(), contextProvider.get(), selectedTransactionRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ProfileRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider,
      Provider<UserBalanceManager> balanceManagerProvider,
      Provider<SharedStorage> sharedStorageProvider, Provider<Context> contextProvider,
      Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider) {
    return new ProfileViewModel_Factory(repositoryProvider, eventSenderProvider, balanceManagerProvider, sharedStorageProvider, contextProvider, selectedTransactionRepositoryProvider);
  }

  /**
   * Argument order must match ProfileViewModel's constructor. EventSender comes second here,
   * unlike the repository factories where it is last, so keep positions aligned when adding a
   * dependency.
   */
  public static ProfileViewModel newInstance(ProfileRepository repository, EventSender eventSender,
      UserBalanceManager balanceManager, SharedStorage sharedStorage, Context context,
      SelectedTransactionRepository selectedTransactionRepository) {
    return new ProfileViewModel(repository, eventSender, balanceManager, sharedStorage, context, selectedTransactionRepository);
  }
}
