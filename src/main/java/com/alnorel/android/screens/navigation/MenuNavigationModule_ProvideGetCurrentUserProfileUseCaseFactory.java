/*
 * Supplies GetCurrentUserProfileUseCase from a UserProfileRepository holder by way of
 * MenuNavigationModule.INSTANCE. It takes the same holder type as the cached-profile factory but
 * calls a different module method, and it keeps no result between get() calls.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideGetCurrentUserProfileUseCaseFactory implements Factory<GetCurrentUserProfileUseCase> {
  private  Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MenuNavigationModule_ProvideGetCurrentUserProfileUseCaseFactory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideGetCurrentUserProfileUseCaseFactory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MenuNavigationModule_ProvideGetCurrentUserProfileUseCaseFactory(
        userProfileRepositoryProvider);
  }

  @Override
  public GetCurrentUserProfileUseCase get() {
    // The holder is read on every call, so whether two get() calls share a repository depends on
    // that holder, not on this class.
    return
    provideGetCurrentUserProfileUseCase(userProfileRepositoryProvider.get());
  }

  public static GetCurrentUserProfileUseCase provideGetCurrentUserProfileUseCase(
    UserProfileRepository userProfileRepository) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideGetCurrentUserProfileUseCase(userProfileRepository));
  }
}
