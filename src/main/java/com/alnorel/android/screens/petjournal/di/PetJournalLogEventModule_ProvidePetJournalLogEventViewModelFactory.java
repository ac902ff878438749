/*
 * Supplies the log-event screen's view model to Dagger. get() takes one value from each of five
 * providers and passes them to PetJournalModule.provideLogEventViewModel through the static
 * provideViewModel. The providers are fixed at construction and the class keeps no other state, so
 * every get() repeats the whole call; nothing here caches the view model.
 */
package com.alnorel.android.screens.petjournal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;

public final class PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory implements Factory<PetJournalLogEventViewModel> {
  private final Provider<PetJournalEventsInteractor> interactorProvider;

  private final Provider<PetRepository> repositoryProvider;

  private final Provider<MixpanelEventTracker> trackerProvider;

  private final Provider<PetJournalLogEventActivity.Arguments> argumentsProvider;

  private final Provider<Context> contextProvider;

  public PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory(
      Provider<PetJournalEventsInteractor> interactorProvider,
      Provider<PetRepository> repositoryProvider,
      Provider<MixpanelEventTracker> trackerProvider,
      Provider<PetJournalLogEventActivity.Arguments> argumentsProvider,
      Provider<Context> contextProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.argumentsProvider = argumentsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static way to build the factory, equivalent to the constructor and taking the providers in the
   * same order.
   */
  public static PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory create(
      Provider<PetJournalEventsInteractor> interactorProvider,
      Provider<PetRepository> repositoryProvider,
      Provider<MixpanelEventTracker> trackerProvider,
      Provider<PetJournalLogEventActivity.Arguments> argumentsProvider,
      Provider<Context> contextProvider) {
    return new PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory(interactorProvider, repositoryProvider, trackerProvider, argumentsProvider, contextProvider);
  }

  /**
   * Works without providers when the caller already holds the five values. The result is checked,
   * so a null from the module fails here with a NullPointerException instead of later in the
   * screen.
   */
  public static PetJournalLogEventViewModel provideViewModel(
      PetJournalEventsInteractor interactor, PetRepository repository,
      MixpanelEventTracker tracker, PetJournalLogEventActivity.Arguments arguments,
      Context context) {
    return Preconditions.checkNotNullFromProvides(PetJournalLogEventModule.INSTANCE.provideLogEventViewModel(interactor, repository, tracker, arguments, context));
  }

  @Override
  public PetJournalLogEventViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order, each
    // exactly once per call. An exception from one of them stops the rest.
    return provideViewModel(interactorProvider.get(), repositoryProvider.get(), trackerProvider.get(), argumentsProvider.get(), contextProvider.get());
  }
}
