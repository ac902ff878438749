package com.alnorel.android.model;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsMapper;

/**
 * This factory holds a provider, so it is not a singleton: create() returns a new factory each
 * time.
 */
@SuppressWarnings("unchecked")
public final class MappersModule_ProvideNotificationMapperFactory implements ag3<Mapper<Notification, NotificationModel>> {
  private final d48<NotificationsMapper> mapperProvider;

  public MappersModule_ProvideNotificationMapperFactory(
      d48<NotificationsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<Notification, NotificationModel> get() {
    // The provider is resolved on every get() rather than once at construction.
    return provideNotificationMapper(mapperProvider.get());
  }

  public static MappersModule_ProvideNotificationMapperFactory create(
      d48<NotificationsMapper> mapperProvider) {
    return new MappersModule_ProvideNotificationMapperFactory(mapperProvider);
  }

  /**
   * The component calls this directly with a NotificationsMapper from
   * NotificationsMapper_Factory.newInstance(), bypassing any provider.
   */
  public static Mapper<Notification, NotificationModel> provideNotificationMapper(
      NotificationsMapper mapper) {
    return gx7.e(MappersModule.INSTANCE.provideNotificationMapper(mapper));
  }
}
