/*
 * Emits one platform android.app.NotificationChannel for each constant of
 * NotificationUseCase.NotificationChannel, in declaration order. Each channel takes its id, its
 * name from a string resource, and its importance from the constant, and gets lights and an orange
 * light color. Below Android O it emits nothing. The imported NotificationChannel here is the
 * platform class, so the app's enum is always written out in full.
 */
package com.alnorel.android.push.messaging;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.alnorel.android.R;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@TargetApi(Build.VERSION_CODES.O)
class NotificationChannelsUseCase extends UseCase<NotificationChannel> {
    private final Context appContext;

    NotificationChannelsUseCase(Context context) {
        // Both schedulers given to UseCase are Schedulers.immediate(), which runs work on the
        // thread that calls it.
        super(Schedulers.immediate(), Schedulers.immediate());
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        // Keeps the application context, so the channels' strings and color come from the
        // application's resources.
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected Observable<NotificationChannel> buildUseCaseObservable() {
        Observable<NotificationChannel> channelObservable;

        // This runtime check is needed because the platform NotificationChannel class exists only
        // from API 26. The annotation alone does not stop the class loading on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelObservable = Observable.from(NotificationUseCase.NotificationChannel.values())
                    .map(new NotificationChannelFunc1());
        } else {
            channelObservable = Observable.empty();
        }
        return channelObservable;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private class NotificationChannelFunc1
            implements Func1<NotificationUseCase.NotificationChannel, android.app.NotificationChannel> {
        @Override
        public android.app.NotificationChannel call(NotificationUseCase.NotificationChannel channel) {
            String channelId = channel.channelId;
            // Resolved each time a channel is mapped, so the name follows the current locale's
            // string.
            CharSequence name = appContext.getString(channel.nameResId);
            int importance = channel.importance;

            android.app.NotificationChannel notificationChannel
                    = new android.app.NotificationChannel(channelId, name, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(
                    appContext.getColor(R.color.color_main_orange_notification)
            );

            return notificationChannel;
        }
    }
}
