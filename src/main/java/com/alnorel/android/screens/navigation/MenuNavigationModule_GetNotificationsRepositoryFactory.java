/*
 * Dagger factory for the notifications binding. On each get call it fetches a
 * NotificationsRepository from its provider and passes it through the module's
 * getNotificationsRepository. create is the only way to build the factory, because the constructor
 * is private.
 */
package com.alnorel.android.screens.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.notifications.INotificationsRepository;
import com.alnorel.android.screens.notifications.NotificationsRepository;

import javax.inject.Provider;

/**
 * Exposes the concrete notifications repository as INotificationsRepository through the module's
 * method.
 */
public final class MenuNavigationModule_GetNotificationsRepositoryFactory implements Factory<INotificationsRepository> {
  /**
   * Kept so that get can delegate to the module's provider method on every call.
   */
  private final MenuNavigationModule module;
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private MenuNavigationModule_GetNotificationsRepositoryFactory(
      MenuNavigationModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert notificationsRepositoryProvider != null;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public INotificationsRepository get() {
    // The module method runs on every get call, and a null result is rejected with
    // NullPointerException because the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.getNotificationsRepository(notificationsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INotificationsRepository> create(
      MenuNavigationModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new MenuNavigationModule_GetNotificationsRepositoryFactory(module, notificationsRepositoryProvider);
  }
}
