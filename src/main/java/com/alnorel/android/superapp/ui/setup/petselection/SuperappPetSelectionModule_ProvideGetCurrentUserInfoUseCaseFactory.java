package com.alnorel.android.superapp.ui.setup.petselection;

import com.symetec.BaseProvider;
import com.symetec.ModuleFactory;
import com.symetec.Preconditions;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

/**
 * Builds GetSuperappUserInfoUseCase from a pet repository and a user profile repository.
 */
public final class SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory implements ModuleFactory<GetSuperappUserInfoUseCase> {
  private final BaseProvider<PetRepository> petRepositoryProvider;

  private final BaseProvider<UserProfileRepository> userProfileRepositoryProvider;

  public SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory(
      BaseProvider<PetRepository> petRepositoryProvider,
      BaseProvider<UserProfileRepository> userProfileRepositoryProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory create(
      BaseProvider<PetRepository> petRepositoryProvider,
      BaseProvider<UserProfileRepository> userProfileRepositoryProvider) {
    return new SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory(petRepositoryProvider, userProfileRepositoryProvider);
  }

  /**
   * Static so both repositories can be supplied without a factory instance. A null use case from
   * the module fails here.
   */
  public static GetSuperappUserInfoUseCase provideGetCurrentUserInfoUseCase(
      PetRepository petRepository, UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNullFromProvides(
        SuperappPetSelectionModule.INSTANCE.provideGetSuperappUserInfoUseCase(petRepository, userProfileRepository));
  }

  @Override
  public GetSuperappUserInfoUseCase get() {
    // Both repositories are fetched on every call, pet repository first. If that fetch throws, the
    // profile repository is never requested.
    return provideGetCurrentUserInfoUseCase(petRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
