/*
 * Produces a GetCurrentUserProfileUseCase from a UserProfileRepository through HomeModule. The
 * provider is stored on construction and read only inside get(), so each get() asks it for a
 * repository again. That repository goes to the static provide method, which throws
 * NullPointerException if the module yields null.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

public final class HomeModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  public HomeModule_ProvideGetCurrentUserProfileUseCaseFactory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static HomeModule_ProvideGetCurrentUserProfileUseCaseFactory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new HomeModule_ProvideGetCurrentUserProfileUseCaseFactory(userProfileRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already at hand; it skips the provider entirely but keeps
   * the same non-null check.
   */
  public static GetCurrentUserProfileUseCase provideGetCurrentUserProfileUseCase(
     UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.provideGetCurrentUserProfileUseCase(userProfileRepository));
  }

  @Override
  public GetCurrentUserProfileUseCase get() {
    return provideGetCurrentUserProfileUseCase(userProfileRepositoryProvider.get());
  }
}
