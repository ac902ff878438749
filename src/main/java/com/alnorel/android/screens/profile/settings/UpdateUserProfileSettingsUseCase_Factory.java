/*
 * Supplies UpdateUserProfileSettingsUseCase objects built around an
 * IUpdateProfileSettingsRepository. create stores that repository provider with a members
 * injector, and each get fetches a repository, constructs a fresh use case with it and runs field
 * injection before handing it back.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.IUpdateProfileSettingsRepository;

import javax.inject.Provider;

public final class UpdateUserProfileSettingsUseCase_Factory
    implements Factory<UpdateUserProfileSettingsUseCase> {
  private final MembersInjector<UpdateUserProfileSettingsUseCase> membersInjector;

  private final Provider<IUpdateProfileSettingsRepository> updateProfileSettingsRepositoryProvider;

  private UpdateUserProfileSettingsUseCase_Factory(
      MembersInjector<UpdateUserProfileSettingsUseCase> membersInjector,
      Provider<IUpdateProfileSettingsRepository> updateProfileSettingsRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert updateProfileSettingsRepositoryProvider != null;
    this.updateProfileSettingsRepositoryProvider = updateProfileSettingsRepositoryProvider;
  }

  @Override
  public UpdateUserProfileSettingsUseCase get() {
    // The repository goes in through the constructor, and any other dependencies arrive through
    // injectMembers on the next line, so the returned object has both kinds set.
    var instance = new UpdateUserProfileSettingsUseCase(updateProfileSettingsRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateUserProfileSettingsUseCase> create(
      MembersInjector<UpdateUserProfileSettingsUseCase> membersInjector,
      Provider<IUpdateProfileSettingsRepository> updateProfileSettingsRepositoryProvider) {
    return new UpdateUserProfileSettingsUseCase_Factory(
        membersInjector, updateProfileSettingsRepositoryProvider);
  }
}
