/*
 * Supplies the Notification to NotificationModel mapper by passing a NotificationsMapper to
 * MappersModule.INSTANCE and rejecting a null result. The factory holds a Provider; each create()
 * makes a new factory around it.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsMapper;

@SuppressWarnings("unchecked")
public final class MappersModule_ProvideNotificationMapperFactory implements Factory<Mapper<Notification, NotificationModel>> {
  private final Provider<NotificationsMapper> mapperProvider;

  public MappersModule_ProvideNotificationMapperFactory(
      Provider<NotificationsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<Notification, NotificationModel> get() {
    // The NotificationsMapper comes from the provider on each call, and is then handed to the
    // static method.
    return provideNotificationMapper(mapperProvider.get());
  }

  public static MappersModule_ProvideNotificationMapperFactory create(
      Provider<NotificationsMapper> mapperProvider) {
    return new MappersModule_ProvideNotificationMapperFactory(mapperProvider);
  }

  public static Mapper<Notification, NotificationModel> provideNotificationMapper(
      NotificationsMapper mapper) {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MappersModule.INSTANCE.provideNotificationMapper(mapper));
  }
}
