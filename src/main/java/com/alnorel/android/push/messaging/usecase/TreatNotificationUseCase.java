/*
 * Builds the system notification for a "treat" push and emits it, with the push id and tag, as a
 * single NotificationBundle. createNotification takes the base builder, puts the push message in
 * as plain and expanded text, and attaches a tap action. That action is an activity PendingIntent
 * around an intent from NotificationActionMapper, marked as the TREAT type and carrying the cube
 * id when the push has parameters. Its request code comes from the parameters' id, or is random
 * when there is none.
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
import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.NotificationActionMapper;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.concurrent.ThreadLocalRandom;

class TreatNotificationUseCase extends NotificationUseCase {

    TreatNotificationUseCase(@NonNull Context context, @NonNull PushNotificationModel pushNotification) {
        super(context, pushNotification);
    }

    /**
     * Every treat notification goes to the main channel, whatever the push carries.
     */
    @Override
    @NonNull
    protected AlnorelNotificationChannel getChannel() {
        return AlnorelNotificationChannel.CHANNEL_MAIN;
    }

    @Override
    @NonNull
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // The notification is fully built here, when this method is called, and is handed to
        // Observable.just already built.
        final Notification notification = createNotification();
        // The bundle pairs the push's id and tag with the built notification. The Observable emits
        // that one item and then completes.
        return Observable.just(new NotificationBundle(getPushNotification().getId(), getPushNotification().getTag(), notification));
    }

    @NonNull
    private Notification createNotification() {
        final PushNotificationModel pushNotification = getPushNotification();
        final NotificationCompat.Builder builder = createNotificationBuilder();

        // The message is set both as the collapsed text and as the big text style, so the expanded
        // view shows the whole message rather than one cut-off line. No title is set here.
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        NotificationParameters notificationParameters = pushNotification.getNotificationParameters();
        // createNotificationIntent reads getNotificationParameters() itself and leaves out the cube
        // id when the parameters are null.
        final Intent intent = createNotificationIntent();

        // we need it in case we show few notification simultaneously
        int requestCode;
        // Worked cases: parameters with id 15 give request code 15; null parameters, or an id of 0
        // or below, give a random int. The id read here is getId(), while the intent's cube id
        // comes from getAlnorelId().
        if (notificationParameters != null && notificationParameters.getId() > 0) {
            requestCode = (int) notificationParameters.getId();
        } else {
            requestCode = ThreadLocalRandom.current().nextInt();
        }
        // With FLAG_UPDATE_CURRENT, Android hands back the existing PendingIntent when the request
        // code and intent match, and replaces its extras. Notifications that share a request code
        // therefore share one tap action. FLAG_IMMUTABLE stops the extras from being changed by
        // whoever sends it.
        builder.setContentIntent(PendingIntent.getActivity(
                getContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    @NonNull
    private Intent createNotificationIntent() {
        final NotificationParameters notificationParameters = getPushNotification().getNotificationParameters();
        Bundle bundle = new Bundle();
        // The type extra is always set; the activity side tells this tap apart from other
        // notification types by it.
        bundle.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.TREAT);
        if (notificationParameters != null) {
            // The cube id extra is added only when parameters exist, so with null parameters the
            // intent carries the type alone.
            long cubeId = notificationParameters.getAlnorelId();
            bundle.putLong("NOTIFICATION_EXTRA_CUBE_ID", cubeId);
        }

        return NotificationActionMapper.createNotificationIntent(getContext(), bundle);
    }
}
