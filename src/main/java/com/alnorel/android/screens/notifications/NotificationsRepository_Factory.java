/*
 * Builds NotificationsRepository objects from three providers: an Android Context, the
 * model.network PrivateApi, and a Mapper over Notification and NotificationModel. create stores
 * the providers, and get asks each one, in that order, on every call, passing the results to a new
 * repository.
 */
package com.alnorel.android.screens.notifications;

import android.content.Context;

import dagger.internal.Factory;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.notifications.Notification;
import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<Mapper<Notification, NotificationModel>> mapperProvider;

  private NotificationsRepository_Factory(
      Provider<Context> contextProvider,
      Provider<PrivateApi> privateApiProvider,
      Provider<Mapper<Notification, NotificationModel>> mapperProvider) {
    // These assertion checks run only with assertions enabled; a null provider would otherwise
    // fail on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NotificationsRepository get() {
    // No members injection follows here, unlike the use case and presenter factories, so the
    // constructor is the only injection point.
    return new NotificationsRepository(
        contextProvider.get(), privateApiProvider.get(), mapperProvider.get());
  }

  public static Factory<NotificationsRepository> create(
      Provider<Context> contextProvider,
      Provider<PrivateApi> privateApiProvider,
      Provider<Mapper<Notification, NotificationModel>> mapperProvider) {
    return new NotificationsRepository_Factory(contextProvider, privateApiProvider, mapperProvider);
  }
}
