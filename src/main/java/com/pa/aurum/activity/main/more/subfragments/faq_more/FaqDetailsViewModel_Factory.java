/*
 * Supplies FaqDetailsViewModel objects from an EventSender provider and a SelectedFAQRepository
 * provider. Unlike the FAQ list view model, it takes no FAQ repository, only the selection holder.
 * create stores the providers, and each get call resolves both in constructor order before calling
 * newInstance.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more;

import com.ma.metrics.EventSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqDetailsViewModel_Factory implements Factory<FaqDetailsViewModel> {
  private final Provider<EventSender> eventSenderProvider;

  private final Provider<SelectedFAQRepository> selectedProvider;

  public FaqDetailsViewModel_Factory(Provider<EventSender> eventSenderProvider,
      Provider<SelectedFAQRepository> selectedProvider) {
    this.eventSenderProvider = eventSenderProvider;
    this.selectedProvider = selectedProvider;
  }

  @Override
  public FaqDetailsViewModel get() {
    return newInstance(eventSenderProvider.get(), selectedProvider.get());
  }

  public static FaqDetailsViewModel_Factory create(
      Provider<EventSender> eventSenderProvider,
      Provider<SelectedFAQRepository> selectedProvider) {
    return new FaqDetailsViewModel_Factory(eventSenderProvider, selectedProvider);
  }

  /**
   * This direct construction path bypasses the providers, so the caller decides where the two
   * dependencies come from.
   */
  public static FaqDetailsViewModel newInstance(EventSender eventSender,
      SelectedFAQRepository selected) {
    return new FaqDetailsViewModel(eventSender, selected);
  }
}
