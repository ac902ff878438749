/*
 * Supplies PetJournalEventsInteractor to Dagger by taking a PetJournalRepository from its one
 * provider and passing it to PetJournalModule.provideEventsInteractor.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;

public final class PetJournalModule_ProvidePetJournalEventsInteractorFactory implements Factory<PetJournalEventsInteractor> {
  private final Provider<PetJournalRepository> repositoryProvider;

  public PetJournalModule_ProvidePetJournalEventsInteractorFactory(
      Provider<PetJournalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as the constructor; the component obtains factories through this static method.
   */
  public static PetJournalModule_ProvidePetJournalEventsInteractorFactory create(
      Provider<PetJournalRepository> repositoryProvider) {
    return new PetJournalModule_ProvidePetJournalEventsInteractorFactory(repositoryProvider);
  }

  public static PetJournalEventsInteractor provideInteractor(PetJournalRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(PetJournalModule.INSTANCE.provideEventsInteractor(repository));
  }

  @Override
  public PetJournalEventsInteractor get() {
    // The repository provider is asked on every call, so whether interactors share a repository
    // depends on how that provider is scoped.
    return provideInteractor(repositoryProvider.get());
  }
}
