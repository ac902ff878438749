/*
 * Builds the vet chat system notification and emits it, with the push id and tag, as a single
 * NotificationBundle. The notification has a fixed vet chat title and the push message as plain
 * and expanded text. Its channel is whatever the caller passed in. Tapping it opens an activity
 * intent from NotificationActionMapper, tagged VET_CHAT and carrying the push URL. The
 * PendingIntent's request code is the push id when positive, otherwise random.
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
import com.alnorel.android.R;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.NotificationActionMapper;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.concurrent.ThreadLocalRandom;

class VetChatNotificationUseCase extends NotificationUseCase {

    /**
     * Holds the same context that is passed to the base class; it is used here only to load the
     * title string.
     */
    @NonNull
    private final Context mContext;
    @NonNull
    private final AlnorelNotificationChannel mChannel;

    VetChatNotificationUseCase(@NonNull Context context,
                               @NonNull PushNotificationModel pushNotification,
                               @NonNull AlnorelNotificationChannel channel) {
        super(context, pushNotification);
        mContext = context;
        mChannel = channel;
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        final Notification notification = createNotification();
        return Observable.just(new NotificationBundle(getPushNotification().getId(), getPushNotification().getTag(), notification));
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        return mChannel;
    }

    @NonNull
    private Notification createNotification() {
        final PushNotificationModel pushNotification = getPushNotification();
        final NotificationCompat.Builder builder = createNotificationBuilder();

        // The title is the same string resource for every vet chat push; only the text differs
        // from one push to the next.
        builder.setContentTitle(mContext.getString(R.string.common_notification_group_name_vet_chat));
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        final Intent intent = createNotificationIntent();

        // we need it in case we show few notification simultaneously
        int requestCode;
        // Unlike the treat notification, the code comes from the push's own id, not from its
        // parameters. Id 9 gives code 9, so a later push with id 9 updates the earlier tap
        // action's extras. An id of 0 or below gives a random code.
        if (pushNotification.getId() > 0) {
            requestCode = (int) pushNotification.getId();
        } else {
            requestCode = ThreadLocalRandom.current().nextInt();
        }
        builder.setContentIntent(PendingIntent.getActivity(
                getContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    @NonNull
    private Intent createNotificationIntent() {
        final String url = getPushNotification().getUrl();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.VET_CHAT);
        // Whatever getUrl returns, null included, is stored under the URL extra. The activity side
        // then gets the link from this key.
        bundle.putString("NOTIFICATION_EXTRA_URL_LINK", url);

        return NotificationActionMapper.createNotificationIntent(getContext(), bundle);
    }
}
