/*
 * Builds a marketing notification whose tap opens the app with type MARKETING and a link. The link
 * comes from the push model, or from the product URL string resource when the push link is missing
 * or not a network URL. The bundle id is taken from the clock, not from the push id.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.logger.Logger;

import rx.Observable;

class OnlyMessageNotificationUseCase extends NotificationUseCase {

    OnlyMessageNotificationUseCase(Context context, PushNotificationModel model) {
        super(context, model);
    }

    @Override
    protected final NotificationChannel getChannel() {
        return NotificationChannel.CHANNEL_MAIN;
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        PushNotificationModel model = this.model;
        if (model == null) {
            throw new IllegalArgumentException("notification shouldn't be null");
        }
        // createBuilder runs before the URL check, so the sound setting is read even when the URL
        // is replaced.
        NotificationCompat.Builder builder = createBuilder();

        builder.setContentText(model.getMessage());
        Context applicationContext = context;

        String url = model.getUrl();
        // Only http/https URLs pass URLUtil.isNetworkUrl. Empty or other values are replaced, and
        // the extra below carries the fallback.
        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            Logger.error(LogScopes.PUSH, "OnlyMessageNotificationUseCase", "Marketing notification url is empty");
            url = applicationContext.getString(R.string.product_url);
        }

        Intent marketingPushIntent = createOpenIntent(context);
        marketingPushIntent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                NotificationContract.SystemNotificationType.MARKETING);
        marketingPushIntent.putExtra("NOTIFICATION_EXTRA_URL_LINK", url);

        // The request code is the push id cut to 32 bits, so a later push with the same id
        // replaces this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(applicationContext, (int) model.getId(),
                marketingPushIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // The millisecond clock is cut to its low 32 bits, so the value can be negative, and two
        // notifications built in the same millisecond share an id.
        int notificationId = (int) System.currentTimeMillis();
        NotificationBundle bundle = new NotificationBundle(notificationId, null, notification);
        return Observable.just(bundle);
    }
}
