/*
 * Builds GetSuperappUserInfoUseCase from two repositories, PetRepository and
 * UserProfileRepository, each resolved from its own provider when get() runs. The static
 * provideGetSuperappUserInfoUseCase does the same for callers that already hold both instances,
 * and both routes end in the same non-null check on the module's result.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

public final class DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory implements Factory<GetSuperappUserInfoUseCase> {
  /**
   * Pet data source; together with the profile repository it forms the only input of the use case.
   */
  private final Provider<PetRepository> petRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory(Provider<PetRepository> petRepositoryProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.petRepositoryProvider = petRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory create(Provider<PetRepository> petRepositoryProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory(petRepositoryProvider, userProfileRepositoryProvider);
  }

  /**
   * Parameters reach the module in the same order, pets first, and only the returned use case is
   * checked for null.
   */
  public static GetSuperappUserInfoUseCase provideGetSuperappUserInfoUseCase(PetRepository petRepository,
                                                                             UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideSuperappUserInfoUseCase(petRepository, userProfileRepository));
  }

  @Override
  public GetSuperappUserInfoUseCase get() {
    // The pet repository is obtained before the profile repository, and each call builds through
    // the module again.
    return provideGetSuperappUserInfoUseCase(petRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
