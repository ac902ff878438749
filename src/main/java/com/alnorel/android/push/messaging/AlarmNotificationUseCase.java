/*
 * Builds one alarm notification from the push model, on the channel passed to the constructor. The
 * builder from createBuilder gets the message as its text. A tap starts NotificationActionService
 * with the open action and type ALARM_EVENT. The result is emitted as a single NotificationBundle
 * keyed by the id from the notification parameters, not by the push id.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import rx.Observable;

class AlarmNotificationUseCase extends NotificationUseCase {
    private final NotificationChannel channel;

    AlarmNotificationUseCase(Context context,
                             PushNotificationModel model,
                             NotificationChannel channel) {
        super(context, model);
        // The channel is read by createBuilder through getChannel, so a null channel would fail
        // only later, when the builder is made.
        if (channel == null) {
            throw new IllegalArgumentException("channel shouldn't be null");
        }
        this.channel = channel;
    }

    @Override
    protected final NotificationChannel getChannel() {
        return channel;
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        PushNotificationModel model = this.model;
        NotificationCompat.Builder builder = createBuilder();

        builder.setContentText(model.getMessage());
        Intent intent = createOpenIntent(context);
        intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                NotificationContract.SystemNotificationType.ALARM_EVENT);

        // The request code is the push id cut to its low 32 bits, so 4294967298 becomes 2.
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent that has the same intent and code.
        PendingIntent pendingIntent = PendingIntent.getService(context, (int) model.getId(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        NotificationBundle bundle = new NotificationBundle(model.getNotificationParameters().getId(), null, notification);
        return Observable.just(bundle);
    }
}
