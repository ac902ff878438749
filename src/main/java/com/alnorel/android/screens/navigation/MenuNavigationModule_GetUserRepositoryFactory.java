/*
 * Dagger factory that supplies the IUserProfileRepository binding from a UserProfileRepository
 * provider. It is built only through create, because the constructor is private.
 */
package com.alnorel.android.screens.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository;

import javax.inject.Provider;

public final class MenuNavigationModule_GetUserRepositoryFactory implements Factory<IUserProfileRepository> {
  private final MenuNavigationModule module;
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private MenuNavigationModule_GetUserRepositoryFactory(
      MenuNavigationModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userProfileRepositoryProvider != null;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public IUserProfileRepository get() {
    // Returns the provider's value as is, without calling the stored module; a null value is
    // rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        userProfileRepositoryProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserProfileRepository> create(
      MenuNavigationModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MenuNavigationModule_GetUserRepositoryFactory(module, userProfileRepositoryProvider);
  }
}
