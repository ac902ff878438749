package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Builds NotificationsRepository from a Context, the PrivateApi and a
 * Notification-to-NotificationModel mapper.
 */
public final class MenuNavigationModule_ProvideNotificationsRepositoryFactory implements ProvisionFactory<NotificationsRepository> {
  private ViewModelProviderHolder<Context> contextProvider;

  private ViewModelProviderHolder<PrivateApi> privateApiProvider;

  private ViewModelProviderHolder<Mapper<Notification, NotificationModel>> notificationModelMapperProvider;

  @Override
  public NotificationsRepository get() {
    return provideNotificationsRepository(
      contextProvider.get(),
      privateApiProvider.get(),
      notificationModelMapperProvider.get());
  }

  /**
   * Shared by get() and by callers that hold all three dependencies. The result is passed through
   * checkNotNull.
   */
  public static NotificationsRepository provideNotificationsRepository(Context context, PrivateApi privateApi, Mapper<Notification, NotificationModel> notificationModelMapper) {
    return Preconditions.checkNotNull(MenuNavigationModule.instance.provideNotificationsRepository(context, privateApi, notificationModelMapper));
  }
}
