/*
 * Provides UpdateNotificationSoundUseCase instances backed by an INotificationSettingsRepository.
 * create bundles the repository provider with a members injector, and get constructs a new use
 * case from the repository the provider returns, then applies field injection.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.INotificationSettingsRepository;

import javax.inject.Provider;

public final class UpdateNotificationSoundUseCase_Factory
    implements Factory<UpdateNotificationSoundUseCase> {
  private final MembersInjector<UpdateNotificationSoundUseCase> membersInjector;

  private final Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private UpdateNotificationSoundUseCase_Factory(
      MembersInjector<UpdateNotificationSoundUseCase> membersInjector,
      Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider) {
    // Java asserts are skipped unless assertions are enabled, so in a normal run a null provider
    // is accepted here. It only surfaces as a NullPointerException when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationSettingsRepositoryProvider != null;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public UpdateNotificationSoundUseCase get() {
    var instance = new UpdateNotificationSoundUseCase(notificationSettingsRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateNotificationSoundUseCase> create(
      MembersInjector<UpdateNotificationSoundUseCase> membersInjector,
      Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider) {
    return new UpdateNotificationSoundUseCase_Factory(
        membersInjector, notificationSettingsRepositoryProvider);
  }
}
