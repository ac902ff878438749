/*
 * Builds the treat-level notification for the BITES_NO_TREATS, BITES_AUTO_SERVE and
 * BITES_LOW_TREATS pushes, on the main channel. createNotification takes the base builder, adds
 * the message, and attaches an activity intent marked CAMERA that carries the cube id when
 * parameters exist, plus the staging flag from BuildConfig. buildUseCaseObservable builds that
 * notification eagerly and emits it once in a NotificationBundle keyed by the notification
 * parameters' id.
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
import com.alnorel.android.BuildConfig;
import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.NotificationActionMapper;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.concurrent.ThreadLocalRandom;

/* package */ class NotManyTreatsNotificationUseCase extends NotificationUseCase {

    /* package */ NotManyTreatsNotificationUseCase(@NonNull final Context context,
                                                   @NonNull final PushNotificationModel pushNotification) {
        super(context, pushNotification);
    }

    @NonNull
    private Notification createNotification() {
        final PushNotificationModel pushNotification = getPushNotification();
        final NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        final NotificationParameters parameters = pushNotification.getNotificationParameters();

        final Intent intent = createNotificationIntent();

        // Unlike the other use cases, the request code comes from the parameters' id, not the push
        // id; a parameters id of 42 gives request code 42, while missing parameters or an id of 0
        // or less give a random int.
        final int notificationId = parameters != null && parameters.getId() > 0L
                ? (int) parameters.getId()
                : ThreadLocalRandom.current().nextInt();

        builder.setContentIntent(PendingIntent.getActivity(getContext(), notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    @NonNull
    private Intent createNotificationIntent() {
        // Notification parameters may be absent, in which case no cube id extra is added.
        final NotificationParameters parameters = getPushNotification().getNotificationParameters();
        final Bundle extras = new Bundle();
        extras.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.CAMERA);
        if (parameters != null) {
            extras.putLong("NOTIFICATION_EXTRA_CUBE_ID", parameters.getAlnorelId());
        }
        // Every intent carries the build's STAGING_ENABLED flag under this key.
        extras.putBoolean("EXTRA_OPEN_DRSEXTRA_OPEN_DRS", BuildConfig.STAGING_ENABLED);
        return NotificationActionMapper.createNotificationIntent(getContext(), extras);
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // Built before Observable.just is called, so the remote icon load runs when this method is
        // invoked, on the calling thread.
        final Notification notification = createNotification();
        final NotificationParameters parameters = getPushNotification().getNotificationParameters();
        // The bundle id falls back to 0 when parameters are absent, where the alarm use case uses
        // -1.
        return Observable.just(new NotificationBundle(
                parameters != null ? parameters.getId() : 0L,
                getPushNotification().getTag(),
                notification
        ));
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        return AlnorelNotificationChannel.CHANNEL_MAIN;
    }
}
