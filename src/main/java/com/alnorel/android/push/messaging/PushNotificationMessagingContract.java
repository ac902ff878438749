/*
 * Defines the split between the push-messaging presenter and its view. The presenter receives
 * Firebase RemoteMessages through handleNotification and prepares channels through
 * prepareChannels. The view supplies a Context and carries out showNotification and
 * createNotificationChannel.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.IPresenter;

public interface PushNotificationMessagingContract extends NotificationContract {

    interface View {
        @NonNull
        Context getContext();
        /**
         * Takes the same id, nullable tag and Notification that NotificationBundle holds.
         */
        void showNotification(long id, @Nullable String tag, @NonNull Notification notification);
        void createNotificationChannel(@NonNull NotificationChannel channel);
    }

    /**
     * Redeclares the IPresenter lifecycle methods, binding setView to this contract's View.
     */
    interface Presenter extends IPresenter<View> {
        @Override
        void setView(@NonNull View view);
        @Override
        void resume();
        @Override
        void pause();
        @Override
        void destroy();
        void handleNotification(@NonNull RemoteMessage remoteMessage);
        void prepareChannels();
    }
}
