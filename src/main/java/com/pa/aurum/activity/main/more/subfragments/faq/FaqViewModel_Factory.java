/*
 * Supplies FaqViewModel objects from three providers: the FAQ list repository, the EventSender,
 * and the SelectedFAQRepository from the faq_more package. FaqDetailsViewModel_Factory takes that
 * same SelectedFAQRepository type, so both view models share one selection holder whenever the
 * binding supplies a single instance. Each get call resolves all three providers and calls
 * newInstance.
 */
package com.pa.aurum.activity.main.more.subfragments.faq;

import com.ma.metrics.EventSender;
import com.pa.aurum.activity.main.more.subfragments.faq_more.SelectedFAQRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<FAQRepository> repositoryProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<SelectedFAQRepository> selectedFAQRepositoryProvider;

  public FaqViewModel_Factory(Provider<FAQRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider,
      Provider<SelectedFAQRepository> selectedFAQRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.selectedFAQRepositoryProvider = selectedFAQRepositoryProvider;
  }

  @Override
  public FaqViewModel get() {
    // The argument order here must match newInstance and the FaqViewModel constructor: repository,
    // then sender, then selection holder.
    return newInstance(repositoryProvider.get(), eventSenderProvider.get(), selectedFAQRepositoryProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<FAQRepository> repositoryProvider,
      Provider<EventSender> eventSenderProvider,
      Provider<SelectedFAQRepository> selectedFAQRepositoryProvider) {
    return new FaqViewModel_Factory(repositoryProvider, eventSenderProvider, selectedFAQRepositoryProvider);
  }

  public static FaqViewModel newInstance(FAQRepository repository, EventSender eventSender,
      SelectedFAQRepository selectedFAQRepository) {
    return new FaqViewModel(repository, eventSender, selectedFAQRepository);
  }
}
