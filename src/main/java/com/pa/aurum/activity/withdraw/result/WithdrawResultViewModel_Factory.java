/*
 * Builds WithdrawResultViewModel from a repository provider and a balance manager provider. create
 * stores the providers, and each get fetches both and constructs a new view model through
 * newInstance.
 */
package com.pa.aurum.activity.withdraw.result;

import com.pa.aurum.UserBalanceManager;
import com.pa.aurum.activity.withdraw.WithdrawRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawResultViewModel_Factory implements Factory<WithdrawResultViewModel> {
  private final Provider<WithdrawRepository> repositoryProvider;

  private final Provider<UserBalanceManager> balanceManagerProvider;

  public WithdrawResultViewModel_Factory(Provider<WithdrawRepository> repositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.balanceManagerProvider = balanceManagerProvider;
  }

  @Override
  public WithdrawResultViewModel get() {
    // Repository first, then balance manager, matching the constructor. Each call returns a
    // separate view model instance.
    return newInstance(repositoryProvider.get(), balanceManagerProvider.get());
  }

  public static WithdrawResultViewModel_Factory create(
      Provider<WithdrawRepository> repositoryProvider,
      Provider<UserBalanceManager> balanceManagerProvider) {
    return new WithdrawResultViewModel_Factory(repositoryProvider, balanceManagerProvider);
  }

  public static WithdrawResultViewModel newInstance(WithdrawRepository repository,
      UserBalanceManager balanceManager) {
    return new WithdrawResultViewModel(repository, balanceManager);
  }
}
