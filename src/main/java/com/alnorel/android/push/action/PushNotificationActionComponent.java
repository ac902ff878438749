/*
 * Declares the single injection target for the notification action service, under the PerActivity
 * scope.
 */
package com.alnorel.android.push.action;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface PushNotificationActionComponent {
    void inject(NotificationActionService notificationActionService);
}
