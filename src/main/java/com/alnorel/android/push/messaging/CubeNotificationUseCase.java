/*
 * Builds one camera notification for a cube. The message becomes the text. A tap starts
 * NotificationActionService with type CAMERA and the cube id taken from the notification
 * parameters. Both the request code and the bundle id come from the notification parameters' id,
 * so a newer push with the same id replaces the older PendingIntent.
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

class CubeNotificationUseCase extends NotificationUseCase {

    private final NotificationChannel channel;

    CubeNotificationUseCase(Context context,
                            PushNotificationModel model,
                            NotificationChannel channel) {
        super(context, model);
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
        NotificationParameters notificationParameters = model.getNotificationParameters();

        // Kept as a long, so the cube id extra below is stored as a long and must be read back
        // with a long getter.
        long cubeId = model.getNotificationParameters().getAlnorelId();

        Intent intent = createOpenIntent(context);
        intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                NotificationContract.SystemNotificationType.CAMERA);
        intent.putExtra("NOTIFICATION_EXTRA_CUBE_ID", cubeId);

        // Intents that differ only in extras count as equal for PendingIntent, so this request
        // code is what keeps cube notifications apart. The id is cut to its low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                (int) notificationParameters.getId(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        NotificationBundle bundle = new NotificationBundle(this.model.getNotificationParameters().getId(), null, notification);
        return Observable.just(bundle);
    }
}
