/*
 * Adapts PetJournalFeedModule.provideFeedActionsInteractor to a Provider over two inputs: the
 * journal repository and the family-invite respond repository. get() resolves both providers at
 * call time, repository first, and hands them to the static provideInteractor. That method calls
 * the module singleton and throws NullPointerException if it returns null. In the journal
 * component the second input comes from a cached provider, so any interactor built there uses the
 * one shared respond repository.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;

public final class PetJournalFeedModule_ProvidePetJournalFeedActionsInteractorFactory implements Factory<PetJournalFeedActionsInteractor> {
  private final Provider<PetJournalRepository> repositoryProvider;

  private final Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

  public PetJournalFeedModule_ProvidePetJournalFeedActionsInteractorFactory(
      Provider<PetJournalRepository> repositoryProvider,
      Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.familyInviteRespondRepositoryProvider = familyInviteRespondRepositoryProvider;
  }

  @Override
  public PetJournalFeedActionsInteractor get() {
    return provideInteractor(repositoryProvider.get(), familyInviteRespondRepositoryProvider.get());
  }

  public static PetJournalFeedModule_ProvidePetJournalFeedActionsInteractorFactory create(
      Provider<PetJournalRepository> repositoryProvider,
      Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider) {
    return new PetJournalFeedModule_ProvidePetJournalFeedActionsInteractorFactory(repositoryProvider, familyInviteRespondRepositoryProvider);
  }

  /**
   * Usable directly with resolved values; the null check on the module's result still applies.
   */
  public static PetJournalFeedActionsInteractor provideInteractor(
      PetJournalRepository repository,
      IFamilyInviteRespondRepository familyInviteRespondRepository) {
    return Preconditions.checkNotNullFromProvides(PetJournalFeedModule.INSTANCE.provideFeedActionsInteractor(repository, familyInviteRespondRepository));
  }
}
