/*
 * Supplies GetPetJournalNewEventsUseCase. get() takes a PetJournalRepository from its holder and
 * passes it to MenuNavigationModule.INSTANCE through the static provide method, returning a new
 * module result on each call.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory
  implements Factory<GetPetJournalNewEventsUseCase> {
  private final Provider<PetJournalRepository> petJournalRepositoryProvider;

  public MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory(
    Provider<PetJournalRepository> petJournalRepositoryProvider) {
    this.petJournalRepositoryProvider = petJournalRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory create(
    Provider<PetJournalRepository> petJournalRepositoryProvider) {
    return new MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory(
      petJournalRepositoryProvider);
  }

  public static GetPetJournalNewEventsUseCase provideGetPetJournalNewEventsUseCase(
    PetJournalRepository petJournalRepository) {
    // A null from the module fails here with a NullPointerException instead of reaching whoever
    // injects the use case.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideGetPetJournalNewEventsUseCase(petJournalRepository));
  }

  /**
   * get() is the only place the holder is read, so constructing the factory requests no
   * PetJournalRepository.
   */
  @Override
  public GetPetJournalNewEventsUseCase get() {
    return
    provideGetPetJournalNewEventsUseCase(petJournalRepositoryProvider.get());
  }
}
