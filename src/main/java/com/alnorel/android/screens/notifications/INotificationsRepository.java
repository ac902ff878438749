package com.alnorel.android.screens.notifications;

import java.util.List;

import rx.f_2;

/**
 * Bound through NotificationsModule to the concrete NotificationsRepository.
 */
public interface INotificationsRepository {

    f_2<List<NotificationModel>> getNotifications();

    f_2<NotificationModel> getNotification(int id);
}
