/*
 * Builds the notification for a treat push on the main channel, with the model's title as its
 * text. When the model carries notification parameters, tapping it starts a service with the open
 * intent, tagged as a TREAT notification and carrying the alnorel id as the cube id. Without
 * parameters the notification has no content intent. The result is emitted as a single bundle
 * keyed by the model id.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import rx.Observable;

class TreatNotificationUseCase extends NotificationUseCase {

    TreatNotificationUseCase(Context context, PushNotificationModel model) {
        super(context, model);
    }

    @Override
    protected final NotificationChannel getChannel() {
        return NotificationChannel.CHANNEL_MAIN;
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        PushNotificationModel model = this.model;
        NotificationCompat.Builder builder = createBuilder();
        builder.setContentText(model.getTitle());
        NotificationParameters parameters = model.getNotificationParameters();
        if (parameters != null) {
            long cubeId = this.model.getNotificationParameters().getAlnorelId();
            Intent intent = createOpenIntent(context);
            intent.putExtra("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.TREAT);
            intent.putExtra("NOTIFICATION_EXTRA_CUBE_ID", cubeId);
            // The parameters' id, cast from long to int, is the request code. FLAG_CANCEL_CURRENT
            // drops any earlier pending intent with the same request code and intent, so a repeat
            // id replaces the older extras. FLAG_IMMUTABLE stops receivers from changing it.
            builder.setContentIntent(PendingIntent.getService(context, (int) parameters.getId(),
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        return Observable.just(new NotificationBundle(this.model.getId(), null, notification));
    }
}
