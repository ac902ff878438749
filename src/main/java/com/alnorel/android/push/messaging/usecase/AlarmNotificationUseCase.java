/*
 * Builds the alarm-event notification for the sound-alert, motion-detection and played-with-cube
 * pushes, on whichever channel the factory passes in. buildUseCaseObservable puts
 * createNotification inside a callable. That method takes the shared builder from the base class,
 * adds the message text, and attaches an activity intent tagged ALARM_EVENT that carries the cube
 * id from the notification parameters. The finished notification is wrapped in a
 * NotificationBundle keyed by the parameters' id.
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
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.concurrent.ThreadLocalRandom;

/* package */class AlarmNotificationUseCase extends NotificationUseCase {

    /**
     * Set by the factory: CHANNEL_MAIN for PLAYED_WITH_YOUR_CUBE, and CHANNEL_CARE for SOUND_ALERT
     * and MOTION_DETECTION.
     */
    @NonNull
    private final AlnorelNotificationChannel mChannel;

    /* package */ AlarmNotificationUseCase(@NonNull final Context context,
                                           @NonNull final PushNotificationModel pushNotification,
                                           @NonNull AlnorelNotificationChannel channel) {
        super(context, pushNotification);
        mChannel = channel;
    }

    @NonNull
    private Notification createNotification() {
        final PushNotificationModel pushNotification = getPushNotification();
        final NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        final Intent intent = createNotificationIntent();

        // A positive push id becomes the PendingIntent request code; otherwise a random int is
        // used. The long is narrowed by a plain cast, so an id above Integer.MAX_VALUE wraps
        // around.
        final int notificationId = pushNotification.getId() > 0L
                ? (int) pushNotification.getId()
                : ThreadLocalRandom.current().nextInt();

        builder.setContentIntent(PendingIntent.getActivity(getContext(), notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    @NonNull
    private Intent createNotificationIntent() {
        // Stays 0 when the push has no notification parameters, so the cube id extra is always
        // present.
        long cubeId = 0;
        if (getPushNotification().getNotificationParameters() != null) {
            cubeId = getPushNotification().getNotificationParameters().getAlnorelId();
        }
        Bundle extras = new Bundle();
        extras.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.ALARM_EVENT);
        extras.putLong("NOTIFICATION_EXTRA_CUBE_ID", cubeId);
        return NotificationActionMapper.createNotificationIntent(getContext(), extras);
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // fromCallable delays building until subscription, so the blocking icon load in
        // createNotificationBuilder runs then, and any exception it throws reaches the subscriber
        // as onError.
        return Observable.fromCallable(() -> {
            Notification notification = createNotification();
            // Falls back to -1 when parameters are absent.
            long id = getPushNotification().getNotificationParameters() != null
                    ? getPushNotification().getNotificationParameters().getId()
                    : -1L;
            return new NotificationBundle(id, getPushNotification().getTag(), notification);
        });
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        return mChannel;
    }
}
