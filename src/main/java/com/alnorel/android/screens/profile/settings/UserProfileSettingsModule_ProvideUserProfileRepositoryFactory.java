/*
 * Supplies the IUserProfileRepository binding for UserProfileSettingsModule. get takes a concrete
 * UserProfileRepository from its provider and hands it to the module's static
 * provideUserProfileRepository method, and that method's result is returned as the interface type.
 * create builds the factory, storing the module and the provider.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository;

import javax.inject.Provider;

public final class UserProfileSettingsModule_ProvideUserProfileRepositoryFactory
    implements Factory<IUserProfileRepository> {
  private final UserProfileSettingsModule module;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private UserProfileSettingsModule_ProvideUserProfileRepositoryFactory(
      UserProfileSettingsModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userProfileRepositoryProvider != null;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public IUserProfileRepository get() {
    // If provideUserProfileRepository returns null, checkNotNull throws a NullPointerException
    // carrying this message instead of returning null.
    return Preconditions.checkNotNull(
        UserProfileSettingsModule.provideUserProfileRepository(userProfileRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserProfileRepository> create(
      UserProfileSettingsModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new UserProfileSettingsModule_ProvideUserProfileRepositoryFactory(
        module, userProfileRepositoryProvider);
  }
}
