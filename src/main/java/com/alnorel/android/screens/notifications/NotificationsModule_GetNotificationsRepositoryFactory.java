/*
 * Exposes the concrete NotificationsRepository under the INotificationsRepository interface. It
 * passes the provided instance through the static NotificationsModule.getNotificationsRepository
 * and rejects a null result.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_GetNotificationsRepositoryFactory implements Factory<INotificationsRepository> {
  private final NotificationsModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private NotificationsModule_GetNotificationsRepositoryFactory(
      NotificationsModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert notificationsRepositoryProvider != null;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public INotificationsRepository get() {
    // The static module method is called on every get. If it returns null,
    // Preconditions.checkNotNull throws a NullPointerException carrying the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        NotificationsModule.getNotificationsRepository(notificationsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INotificationsRepository> create(
      NotificationsModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationsModule_GetNotificationsRepositoryFactory(
        module, notificationsRepositoryProvider);
  }
}
