package com.alnorel.android.screens.navigation;

import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Supplies GetPetJournalNewEventsUseCase, which the navigation presenter factory consumes. The
 * repository holder is read on every get().
 */
public final class MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory
  implements ProvisionFactory<GetPetJournalNewEventsUseCase> {
  private final ViewModelProviderHolder<PetJournalRepository> petJournalRepositoryProvider;

  public MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory(
    ViewModelProviderHolder<PetJournalRepository> petJournalRepositoryProvider) {
    this.petJournalRepositoryProvider = petJournalRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory create(
    ViewModelProviderHolder<PetJournalRepository> petJournalRepositoryProvider) {
    return new MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory(
      petJournalRepositoryProvider);
  }

  /**
   * This is the single place the module is called for this type. Both get() and direct callers
   * pass through checkNotNull here.
   */
  public static GetPetJournalNewEventsUseCase provideGetPetJournalNewEventsUseCase(
    PetJournalRepository petJournalRepository) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.instance.provideGetPetJournalNewEventsUseCase(petJournalRepository));
  }

  @Override
  public GetPetJournalNewEventsUseCase get() {
    return
    provideGetPetJournalNewEventsUseCase(petJournalRepositoryProvider.get());
  }
}
