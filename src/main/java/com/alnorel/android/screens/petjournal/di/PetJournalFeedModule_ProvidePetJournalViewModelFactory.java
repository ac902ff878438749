/*
 * Adapts PetJournalFeedModule.providePetJournalViewModel to a Provider over six inputs. create
 * stores the six providers. get() resolves five of them at call time and wraps the superapp
 * manager provider in a Lazy; the static providePetJournalViewModel then passes everything to the
 * module singleton and throws NullPointerException on a null view model. The journal component
 * caches this factory with DoubleCheck, so there get() runs at most once per component.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor;
import com.alnorel.android.screens.petjournal.ui.PetJournalViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class PetJournalFeedModule_ProvidePetJournalViewModelFactory implements Factory<PetJournalViewModel> {
  private final Provider<GetCurrentUserProfileUseCase> useCaseProvider;

  private final Provider<PetJournalEventsInteractor> eventsInteractorProvider;

  private final Provider<PetJournalFeedActionsInteractor> feedActionsInteractorProvider;

  private final Provider<PetRepository> petRepositoryProvider;

  /**
   * Kept as a Provider and only wrapped by get(), so the manager is not requested from the
   * application component until the view model first reads its Lazy.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  private final Provider<MixpanelEventTracker> trackerProvider;

  public PetJournalFeedModule_ProvidePetJournalViewModelFactory(
      Provider<GetCurrentUserProfileUseCase> useCaseProvider,
      Provider<PetJournalEventsInteractor> eventsInteractorProvider,
      Provider<PetJournalFeedActionsInteractor> feedActionsInteractorProvider,
      Provider<PetRepository> petRepositoryProvider,
      Provider<SuperappManager> superappManagerProvider,
      Provider<MixpanelEventTracker> trackerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.eventsInteractorProvider = eventsInteractorProvider;
    this.feedActionsInteractorProvider = feedActionsInteractorProvider;
    this.petRepositoryProvider = petRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call makes a new Lazy, so two view models built by this factory would each resolve the
   * manager separately.
   */
  @Override
  public PetJournalViewModel get() {
    // Five dependencies are resolved with get() at call time. superappManager is not resolved: it
    // is wrapped by DoubleCheck.lazy, so the view model receives a Lazy rather
    // than the manager.
    return providePetJournalViewModel(useCaseProvider.get(), eventsInteractorProvider.get(), feedActionsInteractorProvider.get(), petRepositoryProvider.get(), DoubleCheck.lazy(superappManagerProvider), trackerProvider.get());
  }

  /**
   * Equivalent to the public constructor; the components use this method.
   */
  public static PetJournalFeedModule_ProvidePetJournalViewModelFactory create(
      Provider<GetCurrentUserProfileUseCase> useCaseProvider,
      Provider<PetJournalEventsInteractor> eventsInteractorProvider,
      Provider<PetJournalFeedActionsInteractor> feedActionsInteractorProvider,
      Provider<PetRepository> petRepositoryProvider,
      Provider<SuperappManager> superappManagerProvider,
      Provider<MixpanelEventTracker> trackerProvider) {
    return new PetJournalFeedModule_ProvidePetJournalViewModelFactory(useCaseProvider, eventsInteractorProvider, feedActionsInteractorProvider, petRepositoryProvider, superappManagerProvider, trackerProvider);
  }

  /**
   * Takes SuperappManager as a Lazy, unlike the other five parameters, so callers outside
   * get() must wrap it themselves.
   */
  public static PetJournalViewModel providePetJournalViewModel(
      GetCurrentUserProfileUseCase useCase, PetJournalEventsInteractor eventsInteractor,
      PetJournalFeedActionsInteractor feedActionsInteractor, PetRepository petRepository,
      Lazy<SuperappManager> superappManager, MixpanelEventTracker tracker) {
    // The module receives the Lazy unresolved. A null manager from the application component is
    // therefore only detected when the Lazy is first read, not by this check, which covers only
    // the returned view model.
    return Preconditions.checkNotNullFromProvides(PetJournalFeedModule.INSTANCE.providePetJournalViewModel(useCase, eventsInteractor, feedActionsInteractor, petRepository, superappManager, tracker));
  }
}
