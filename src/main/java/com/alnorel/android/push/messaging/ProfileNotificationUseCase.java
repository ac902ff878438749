/*
 * Builds a user profile notification from the push alone, with no repository fetch, and treats the
 * push id as the user id. A positive id makes the tap open that profile. Any other id is logged,
 * and the tap just opens the app. The notification joins GROUP_PROFILE and is emitted after the
 * group summary when groups are supported.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class ProfileNotificationUseCase extends NotificationUseCase {
    ProfileNotificationUseCase(Context context, PushNotificationModel model) {
        super(context, model);
    }

    @Override
    protected final NotificationChannel getChannel() {
        return NotificationChannel.CHANNEL_MAIN;
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        PushNotificationModel model = this.model;
        // Cut to 32 bits, so 4294967296 becomes 0 and falls into the logging path below.
        int userId = (int) model.getId();

        Intent intent;
        if (userId > 0) {
            intent = createOpenIntent(context);
            intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                    NotificationContract.SystemNotificationType.USER_PROFILE);
            intent.putExtra("NOTIFICATION_EXTRA_PROFILE_ID", userId);
        } else {
            intent = createOpenIntent(context);
            Logger.error(LogScopes.PUSH, "ProfileNotificationUseCase", "user id must be positive: " + userId);
        }

        // The user id is the request code even when it is non-positive, so every fallback with the
        // same value replaces the previous PendingIntent.
        PendingIntent defaultIntent = PendingIntent.getService(context, userId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = createBuilder();
        // Same group name as the summary from buildGroupSummary(GROUP_PROFILE), which lets the
        // system stack them.
        builder.setGroup(NotificationGroup.GROUP_PROFILE.name());
        builder.setContentIntent(defaultIntent);
        builder.setContentText(model.getMessage());

        Notification nextNotification = builder.build();

        List<NotificationBundle> pair = new ArrayList<>(2);
        if (supportsNotificationGroups()) {
            NotificationBundle groupSummaryBundle = buildGroupSummary(NotificationGroup.GROUP_PROFILE);
            pair.add(groupSummaryBundle);
        }
        // Keyed by the full long push id, while the request code and the extra use the 32-bit cut.
        NotificationBundle bundle = new NotificationBundle(this.model.getId(), null, nextNotification);
        pair.add(bundle);

        // Observable.from emits the list in order: the summary first, when present, then the item.
        return Observable.from(pair);
    }
}
