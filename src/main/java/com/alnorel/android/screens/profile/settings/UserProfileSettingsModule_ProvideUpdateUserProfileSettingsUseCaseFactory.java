/*
 * Supplies an UpdateUserProfileSettingsUseCase on request: get() takes a repository from the
 * injected provider and passes it to the static provideUseCase, which delegates to the module
 * singleton and rejects a null result through Preconditions.checkNotNull. create() is a static
 * shorthand for the constructor.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.IUpdateProfileSettingsRepository;

/**
 * Factory that builds UpdateUserProfileSettingsUseCase through the static
 * UserProfileSettingsModule.INSTANCE. The repository comes from the provider holder when get() is
 * called.
 */
public final class UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory implements Provider<UpdateUserProfileSettingsUseCase> {
  private final Provider<IUpdateProfileSettingsRepository> repositoryProvider;

  public UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory(Provider<IUpdateProfileSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateUserProfileSettingsUseCase get() {
    // The repository provider is asked on every get() call, so whether calls share one repository
    // depends on that provider's own scope.
    return provideUseCase(repositoryProvider.get());
  }

  public static UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory create(Provider<IUpdateProfileSettingsRepository> repositoryProvider) {
    return new UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory(repositoryProvider);
  }

  public static UpdateUserProfileSettingsUseCase provideUseCase(IUpdateProfileSettingsRepository repository) {
    return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideUpdateUserProfileSettingsUseCase(repository));
  }
}
