/*
 * Declares the service-side view with three screen and notification actions, and the presenter
 * that turns an Intent into those calls.
 */
package com.alnorel.android.push.action;

import android.content.Intent;

import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.IPresenter;

public interface NotificationActionContract extends NotificationContract {

    interface View {

        /**
         * The service passes this id to NotificationManagerCompat.cancel as the notification id.
         */
        void cancelNotification(int cubeId);
        void openSplash(Intent splashIntent);
        void openMainScreen();
    }

    interface Presenter extends IPresenter<View> {
        void handleIntent(Intent intent);
    }
}
