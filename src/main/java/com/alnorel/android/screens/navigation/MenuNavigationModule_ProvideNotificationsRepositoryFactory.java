/*
 * Supplies NotificationsRepository by resolving a Context, a PrivateApi and a
 * Notification-to-NotificationModel Mapper from their holders and passing them, in that order, to
 * MenuNavigationModule.INSTANCE. The factory keeps only the three holders, so each get() yields
 * whatever the module returns for fresh holder values. The static method makes the same call for
 * callers that already have all three.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private Provider<Context> contextProvider;

  private Provider<PrivateApi> privateApiProvider;

  /**
   * This holder is keyed by its full generic type, so it pairs only with a binding for
   * Mapper<Notification, NotificationModel>.
   */
  private Provider<Mapper<Notification, NotificationModel>> notificationModelMapperProvider;

  public MenuNavigationModule_ProvideNotificationsRepositoryFactory(
      Provider<Context> contextProvider, Provider<PrivateApi> privateApiProvider,
      Provider<Mapper<Notification, NotificationModel>> notificationModelMapperProvider) {
    this.contextProvider = contextProvider;
    this.privateApiProvider = privateApiProvider;
    this.notificationModelMapperProvider = notificationModelMapperProvider;
  }

  public static MenuNavigationModule_ProvideNotificationsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<PrivateApi> privateApiProvider,
      Provider<Mapper<Notification, NotificationModel>> notificationModelMapperProvider) {
    return new MenuNavigationModule_ProvideNotificationsRepositoryFactory(contextProvider,
        privateApiProvider, notificationModelMapperProvider);
  }

  @Override
  public NotificationsRepository get() {
    // The holders are read left to right. If the Context holder throws, neither the PrivateApi
    // holder nor the Mapper holder is asked.
    return provideNotificationsRepository(
      contextProvider.get(),
      privateApiProvider.get(),
      notificationModelMapperProvider.get());
  }

  public static NotificationsRepository provideNotificationsRepository(Context context, PrivateApi privateApi, Mapper<Notification, NotificationModel> notificationModelMapper) {
    // A null repository from the module becomes a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideNotificationsRepository(context, privateApi, notificationModelMapper));
  }
}
