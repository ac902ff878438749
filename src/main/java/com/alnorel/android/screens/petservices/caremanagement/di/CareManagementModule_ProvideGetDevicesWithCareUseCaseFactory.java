/*
 * Builds GetDevicesWithCareUseCase from the care, cube and user profile repositories. It reads
 * each provider and passes the results to
 * CareManagementModule.INSTANCE.createGetDevicesWithCareUseCase. An instance keeps only the three
 * providers, and create() and the constructor do the same thing. The static provideUseCase lets a
 * caller that already holds the repositories skip the providers.
 */
package com.alnorel.android.screens.petservices.caremanagement.di;

import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petservices.caremanagement.GetDevicesWithCareUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareManagementModule_ProvideGetDevicesWithCareUseCaseFactory implements Factory<GetDevicesWithCareUseCase> {
  private final Provider<CareRepository> careRepositoryProvider;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public CareManagementModule_ProvideGetDevicesWithCareUseCaseFactory(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.careRepositoryProvider = careRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static CareManagementModule_ProvideGetDevicesWithCareUseCaseFactory create(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new CareManagementModule_ProvideGetDevicesWithCareUseCaseFactory(careRepositoryProvider, cubeRepositoryProvider, userProfileRepositoryProvider);
  }

  public static GetDevicesWithCareUseCase provideUseCase(CareRepository careRepository,
      CubeRepository cubeRepository, UserProfileRepository userProfileRepository) {
    // Throws NullPointerException if the module returns null, so a successful call never yields
    // null.
    return Preconditions.checkNotNullFromProvides(CareManagementModule.INSTANCE.createGetDevicesWithCareUseCase(careRepository, cubeRepository, userProfileRepository));
  }

  @Override
  public GetDevicesWithCareUseCase get() {
    // Java evaluates arguments left to right, so the care repository is fetched first, then the
    // cube repository, then the user profile repository; an exception from one stops the later
    // fetches.
    return provideUseCase(careRepositoryProvider.get(), cubeRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }
}
