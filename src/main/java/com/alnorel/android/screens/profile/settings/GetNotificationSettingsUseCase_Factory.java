/*
 * Assembles GetNotificationSettingsUseCase objects from two dependencies, a notification settings
 * repository and an Android Context. The static create method is the entry point and keeps both
 * providers plus a members injector. get then resolves the repository and the Context, passes them
 * to the constructor in that order, and finishes the object with field injection.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.INotificationSettingsRepository;

import javax.inject.Provider;

public final class GetNotificationSettingsUseCase_Factory
    implements Factory<GetNotificationSettingsUseCase> {
  private final MembersInjector<GetNotificationSettingsUseCase> membersInjector;

  private final Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private GetNotificationSettingsUseCase_Factory(
      MembersInjector<GetNotificationSettingsUseCase> membersInjector,
      Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationSettingsRepositoryProvider != null;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetNotificationSettingsUseCase get() {
    // The repository is the first argument and the Context the second. Both providers are queried
    // afresh on each call, so a new use case is built every time.
    var instance = new GetNotificationSettingsUseCase(notificationSettingsRepositoryProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetNotificationSettingsUseCase> create(
      MembersInjector<GetNotificationSettingsUseCase> membersInjector,
      Provider<INotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new GetNotificationSettingsUseCase_Factory(
        membersInjector, notificationSettingsRepositoryProvider, contextProvider);
  }
}
