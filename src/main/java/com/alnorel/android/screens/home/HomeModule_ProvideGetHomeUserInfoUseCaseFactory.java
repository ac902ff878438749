/*
 * Builds a GetHomeUserInfoUseCase from a UserProfileRepository and a PetRepository through
 * HomeModule. The two providers stay untouched until get(), which fetches the user profile
 * repository first, then the pet repository, and passes both to the static provide method. A null
 * from the module ends in a NullPointerException rather than reaching the caller.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;

public final class HomeModule_ProvideGetHomeUserInfoUseCaseFactory implements Factory<GetHomeUserInfoUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<PetRepository> petRepositoryProvider;

  public HomeModule_ProvideGetHomeUserInfoUseCaseFactory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.petRepositoryProvider = petRepositoryProvider;
  }

  public static HomeModule_ProvideGetHomeUserInfoUseCaseFactory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PetRepository> petRepositoryProvider) {
    return new HomeModule_ProvideGetHomeUserInfoUseCaseFactory(userProfileRepositoryProvider, petRepositoryProvider);
  }

  public static GetHomeUserInfoUseCase provideGetHomeUserInfoUseCase(
      UserProfileRepository userProfileRepository, PetRepository petRepository) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.provideGetHomeUserInfoUseCase(userProfileRepository, petRepository));
  }

  @Override
  public GetHomeUserInfoUseCase get() {
    // Arguments are evaluated left to right, so the profile repository provider is always queried
    // before the pet repository provider.
    return provideGetHomeUserInfoUseCase(userProfileRepositoryProvider.get(), petRepositoryProvider.get());
  }
}
