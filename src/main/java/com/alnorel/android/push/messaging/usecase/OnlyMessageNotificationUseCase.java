/*
 * Builds a notification from the pushed text alone, with no server lookup, on the main channel;
 * the factory uses it for friend, family and marketing pushes whose id is 0. createNotification
 * takes the base builder, adds the message, and attaches an activity intent. That intent's extras
 * mark a marketing promo and its URL only when the type is MARKETING_PROMO. The result is emitted
 * once, keyed by the current time.
 */
package com.alnorel.android.push.messaging.usecase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import io.reactivex.Observable;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.NotificationActionMapper;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.NotificationType;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.concurrent.ThreadLocalRandom;

/* package */ class OnlyMessageNotificationUseCase extends NotificationUseCase {

    private static final String LOG_TAG = "OnlyMessageNotificationUseCase";

    OnlyMessageNotificationUseCase(@NonNull final Context context,
                                   @NonNull final PushNotificationModel pushNotification) {
        super(context, pushNotification);
    }

    @NonNull
    private Notification createNotification(@NonNull final PushNotificationModel pushNotification) {
        final NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        final Intent intent = createNotificationIntent(pushNotification);
        // When the factory created this use case, the push id is 0, so the request code is random.
        final int notificationId = pushNotification.getId() > 0L
                ? (int) pushNotification.getId()
                : ThreadLocalRandom.current().nextInt();
        builder.setContentIntent(PendingIntent.getActivity(getContext(), notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    @NonNull
    private Intent createNotificationIntent(@NonNull final PushNotificationModel pushNotificationModel) {
        final Bundle extras = new Bundle();
        // For ADDED_AS_FRIEND and ADDED_AS_FAMILY the extras bundle stays empty, so the intent
        // carries no notification type.
        if (pushNotificationModel.getNotificationType() == NotificationType.MARKETING_PROMO) {
            extras.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.MARKETING);
            extras.putString("NOTIFICATION_EXTRA_URL_LINK", getPushNotification().getUrl());
        }
        return NotificationActionMapper.createNotificationIntent(getContext(), extras);
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        final Notification notification = createNotification(getPushNotification());
        // The current time in milliseconds is the bundle id, so bundles built in different
        // milliseconds get different ids.
        final long notificationTime = System.currentTimeMillis();
        return Observable.just(new NotificationBundle(notificationTime, getPushNotification().getTag(), notification));
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        return AlnorelNotificationChannel.CHANNEL_MAIN;
    }
}
