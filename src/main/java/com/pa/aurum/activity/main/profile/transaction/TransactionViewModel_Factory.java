/*
 * Supplies TransactionViewModel instances from a SelectedTransactionRepository, an EventSender and
 * an Android Context, each resolved through its provider when get runs. The repository type is the
 * same one ProfileViewModel_Factory receives. The two view models therefore share repository state
 * only if both providers yield the same instance.
 */
package com.pa.aurum.activity.main.profile.transaction;

import android.content.Context;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionViewModel_Factory implements Factory<TransactionViewModel> {
  private final Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<Context> contextProvider;

  public TransactionViewModel_Factory(
      Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider) {
    this.selectedTransactionRepositoryProvider = selectedTransactionRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionViewModel get() {
    // Resolution happens on every call in argument order: repository first, then event sender,
    // then context. Nothing is cached between calls.
    return newInstance(selectedTransactionRepositoryProvider.get(), eventSenderProvider.get(), contextProvider.get());
  }

  public static TransactionViewModel_Factory create(
      Provider<SelectedTransactionRepository> selectedTransactionRepositoryProvider,
      Provider<EventSender> eventSenderProvider, Provider<Context> contextProvider) {
    return new TransactionViewModel_Factory(selectedTransactionRepositoryProvider, eventSenderProvider, contextProvider);
  }

  /**
   * Static entry point that skips the providers. It is used by get and can be called wherever the
   * three dependencies are already at hand.
   */
  public static TransactionViewModel newInstance(
      SelectedTransactionRepository selectedTransactionRepository, EventSender eventSender,
      Context context) {
    return new TransactionViewModel(selectedTransactionRepository, eventSender, context);
  }
}
