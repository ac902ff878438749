/*
 * Supplies the superapp user info use case from a pet repository and a user profile repository,
 * delegating construction to the module and rejecting a null result.
 */
package com.alnorel.android.superapp.ui.setup.petselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

public final class SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory implements Factory<GetSuperappUserInfoUseCase> {
  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory(
      Provider<PetRepository> petRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory create(
      Provider<PetRepository> petRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory(petRepositoryProvider, userProfileRepositoryProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so the component never caches a null
   * use case.
   */
  public static GetSuperappUserInfoUseCase provideGetCurrentUserInfoUseCase(
      PetRepository petRepository, UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNullFromProvides(
        SuperappPetSelectionModule.INSTANCE.provideGetSuperappUserInfoUseCase(petRepository, userProfileRepository));
  }

  @Override
  public GetSuperappUserInfoUseCase get() {
    // Both repositories are resolved on every call. The pet selection component wraps this factory
    // in a cache, so there this runs at most once per component.
    return provideGetCurrentUserInfoUseCase(petRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
