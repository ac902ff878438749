/*
 * Component contract for injecting a PushNotificationTokenService's dependencies, under the
 * PerActivity scope.
 */
package com.alnorel.android.push.token;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface PushNotificationTokenComponent {
    void inject(PushNotificationTokenService subject);
}
