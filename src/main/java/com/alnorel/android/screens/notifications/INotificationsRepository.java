/*
 * Exposes notifications as rx Observables: the whole list, or one NotificationModel by int id.
 */
package com.alnorel.android.screens.notifications;

import java.util.List;

import rx.Observable;

public interface INotificationsRepository {

    Observable<List<NotificationModel>> getNotifications();

    Observable<NotificationModel> getNotification(int id);
}
