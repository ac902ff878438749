package com.alnorel.android.screens.petjournal.di;

import android.content.Context;

import com.symetec.BaseProvider;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;

/**
 * Builds a PetJournalLogEventViewModel from five providers. The factory keeps no built value, so
 * each get() returns the result of a fresh module call.
 */
public final class PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory implements Factory<PetJournalLogEventViewModel> {
  private final BaseProvider<PetJournalEventsInteractor> interactorProvider;

  private final BaseProvider<PetRepository> repositoryProvider;

  private final BaseProvider<MixpanelEventTracker> trackerProvider;

  private final BaseProvider<PetJournalLogEventActivity.Arguments> argumentsProvider;

  private final BaseProvider<Context> contextProvider;

  public PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory(
      BaseProvider<PetJournalEventsInteractor> interactorProvider,
      BaseProvider<PetRepository> repositoryProvider,
      BaseProvider<MixpanelEventTracker> trackerProvider,
      BaseProvider<PetJournalLogEventActivity.Arguments> argumentsProvider,
      BaseProvider<Context> contextProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.argumentsProvider = argumentsProvider;
    this.contextProvider = contextProvider;
  }

  public static PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory create(
      BaseProvider<PetJournalEventsInteractor> interactorProvider,
      BaseProvider<PetRepository> repositoryProvider,
      BaseProvider<MixpanelEventTracker> trackerProvider,
      BaseProvider<PetJournalLogEventActivity.Arguments> argumentsProvider,
      BaseProvider<Context> contextProvider) {
    return new PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory(interactorProvider, repositoryProvider, trackerProvider, argumentsProvider, contextProvider);
  }

  /**
   * Static entry point, so a caller that already holds the five values can build the view model
   * without a factory instance. The module result goes through checkNotNullFromProvides before it
   * is returned.
   */
  public static PetJournalLogEventViewModel provideViewModel(
      PetJournalEventsInteractor interactor, PetRepository repository,
      MixpanelEventTracker tracker, PetJournalLogEventActivity.Arguments arguments,
      Context context) {
    return Preconditions.checkNotNullFromProvides(PetJournalLogEventModule.instance.provideLogEventViewModel(interactor, repository, tracker, arguments, context));
  }

  @Override
  public PetJournalLogEventViewModel get() {
    // All five providers are read on every call, in parameter order. The Arguments are taken from
    // their provider each time, not captured at construction.
    return provideViewModel(interactorProvider.get(), repositoryProvider.get(), trackerProvider.get(), argumentsProvider.get(), contextProvider.get());
  }
}
