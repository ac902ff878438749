package com.alnorel.android.superapp.di;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

/**
 * Builds GetSuperappUserInfoUseCase from a PetRepository and a UserProfileRepository.
 */
public final class DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory implements Factory<GetSuperappUserInfoUseCase> {
  private final ViewModelProviderProvider<PetRepository> petRepositoryProvider;

  private final ViewModelProviderProvider<UserProfileRepository> userProfileRepositoryProvider;

  public DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory(ViewModelProviderProvider<PetRepository> petRepositoryProvider, ViewModelProviderProvider<UserProfileRepository> userProfileRepositoryProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory create(ViewModelProviderProvider<PetRepository> petRepositoryProvider, ViewModelProviderProvider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory(petRepositoryProvider, userProfileRepositoryProvider);
  }

  /**
   * Pet repository comes first, then the user profile repository, matching the module method. The
   * two have distinct types, so swapping them fails to compile rather than miswiring.
   */
  public static GetSuperappUserInfoUseCase provideGetSuperappUserInfoUseCase(PetRepository petRepository,
                                                                             UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.instance.provideSuperappUserInfoUseCase(petRepository, userProfileRepository));
  }

  @Override
  public GetSuperappUserInfoUseCase get() {
    // Both repositories are resolved on every call, pet repository first; nothing is cached.
    return provideGetSuperappUserInfoUseCase(petRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
