/*
 * Adapts PetJournalFeedModule.provideCurrentUserProfileUseCase to a Provider. get() pulls the user
 * profile repository at call time and passes it to the static provideUseCase, which delegates to
 * the module singleton and throws NullPointerException on a null result. In the journal component
 * this factory sits behind DoubleCheck, so the module method runs once per component.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

public final class PetJournalFeedModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
  private final Provider<UserProfileRepository> repositoryProvider;

  public PetJournalFeedModule_ProvideGetCurrentUserProfileUseCaseFactory(
      Provider<UserProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCurrentUserProfileUseCase get() {
    return provideUseCase(repositoryProvider.get());
  }

  public static PetJournalFeedModule_ProvideGetCurrentUserProfileUseCaseFactory create(
      Provider<UserProfileRepository> repositoryProvider) {
    return new PetJournalFeedModule_ProvideGetCurrentUserProfileUseCaseFactory(repositoryProvider);
  }

  public static GetCurrentUserProfileUseCase provideUseCase(UserProfileRepository repository) {
    return Preconditions.checkNotNullFromProvides(PetJournalFeedModule.INSTANCE.provideCurrentUserProfileUseCase(repository));
  }
}
