package com.alnorel.android.screens.petjournal.di;

import com.symetec.Factory;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.DoubleCheck;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor;
import com.alnorel.android.screens.petjournal.ui.PetJournalViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Wraps PetJournalFeedModule.providePetJournalViewModel over six dependencies. Five of them are
 * resolved eagerly; SuperappManager is handed over lazily.
 */
public final class PetJournalFeedModule_ProvidePetJournalViewModelFactory implements Factory<PetJournalViewModel> {
  private final ViewModelProviderHolder<GetCurrentUserProfileUseCase> useCaseProvider;

  private final ViewModelProviderHolder<PetJournalEventsInteractor> eventsInteractorProvider;

  private final ViewModelProviderHolder<PetJournalFeedActionsInteractor> feedActionsInteractorProvider;

  private final ViewModelProviderHolder<PetRepository> petRepositoryProvider;

  private final ViewModelProviderHolder<SuperappManager> superappManagerProvider;

  private final ViewModelProviderHolder<MixpanelEventTracker> trackerProvider;

  public PetJournalFeedModule_ProvidePetJournalViewModelFactory(
      ViewModelProviderHolder<GetCurrentUserProfileUseCase> useCaseProvider,
      ViewModelProviderHolder<PetJournalEventsInteractor> eventsInteractorProvider,
      ViewModelProviderHolder<PetJournalFeedActionsInteractor> feedActionsInteractorProvider,
      ViewModelProviderHolder<PetRepository> petRepositoryProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider,
      ViewModelProviderHolder<MixpanelEventTracker> trackerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.eventsInteractorProvider = eventsInteractorProvider;
    this.feedActionsInteractorProvider = feedActionsInteractorProvider;
    this.petRepositoryProvider = petRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PetJournalViewModel get() {
    // Five dependencies are resolved with get() at call time. superappManager is not resolved: it
    // is wrapped by DoubleCheck.lazyFromHolder, so the view model receives a LazyProvider rather
    // than the manager.
    return providePetJournalViewModel(useCaseProvider.get(), eventsInteractorProvider.get(), feedActionsInteractorProvider.get(), petRepositoryProvider.get(), DoubleCheck.lazyFromHolder(superappManagerProvider), trackerProvider.get());
  }

  public static PetJournalFeedModule_ProvidePetJournalViewModelFactory create(
      ViewModelProviderHolder<GetCurrentUserProfileUseCase> useCaseProvider,
      ViewModelProviderHolder<PetJournalEventsInteractor> eventsInteractorProvider,
      ViewModelProviderHolder<PetJournalFeedActionsInteractor> feedActionsInteractorProvider,
      ViewModelProviderHolder<PetRepository> petRepositoryProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider,
      ViewModelProviderHolder<MixpanelEventTracker> trackerProvider) {
    return new PetJournalFeedModule_ProvidePetJournalViewModelFactory(useCaseProvider, eventsInteractorProvider, feedActionsInteractorProvider, petRepositoryProvider, superappManagerProvider, trackerProvider);
  }

  /**
   * Takes SuperappManager as a LazyProvider, unlike the other five parameters, so callers outside
   * get() must wrap it themselves.
   */
  public static PetJournalViewModel providePetJournalViewModel(
      GetCurrentUserProfileUseCase useCase, PetJournalEventsInteractor eventsInteractor,
      PetJournalFeedActionsInteractor feedActionsInteractor, PetRepository petRepository,
      LazyProvider<SuperappManager> superappManager, MixpanelEventTracker tracker) {
    // The module result is null-checked here, so a null view model does not reach the fragment.
    return Preconditions.checkNotNullFromProvides(PetJournalFeedModule.INSTANCE.providePetJournalViewModel(useCase, eventsInteractor, feedActionsInteractor, petRepository, superappManager, tracker));
  }
}
