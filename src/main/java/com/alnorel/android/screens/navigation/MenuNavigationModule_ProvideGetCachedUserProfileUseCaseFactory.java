/*
 * Supplies GetCachedUserProfileUseCase from a UserProfileRepository holder. get() resolves the
 * holder and hands the repository to MenuNavigationModule.INSTANCE through the static method,
 * which other code can also call directly with a repository it already has.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideGetCachedUserProfileUseCaseFactory
  implements Factory<GetCachedUserProfileUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MenuNavigationModule_ProvideGetCachedUserProfileUseCaseFactory(
    Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideGetCachedUserProfileUseCaseFactory create(
    Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MenuNavigationModule_ProvideGetCachedUserProfileUseCaseFactory(
      userProfileRepositoryProvider);
  }

  public static GetCachedUserProfileUseCase provideGetCachedUserProfileUseCase(
    UserProfileRepository userProfileRepository) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null.
    // Otherwise the module's instance is returned as is, and this class keeps no copy of it.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideGetCachedUserProfileUseCase(userProfileRepository));
  }

  @Override
  public GetCachedUserProfileUseCase get() {
    return
    provideGetCachedUserProfileUseCase(userProfileRepositoryProvider.get());
  }
}
