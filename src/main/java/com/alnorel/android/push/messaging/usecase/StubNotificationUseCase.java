/*
 * Produces no notification bundle at all; the factory returns it for inactive types, NEXT_IN_QUEUE
 * and any unmapped type.
 */
package com.alnorel.android.push.messaging.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

/* package */ class StubNotificationUseCase extends NotificationUseCase {

    /* package */ StubNotificationUseCase(@NonNull final Context context,
                                          @NonNull final PushNotificationModel pushNotification) {
        super(context, pushNotification);
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        return Observable.empty();
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        // buildUseCaseObservable never calls createNotificationBuilder here, so nothing in this
        // class reaches this method.
        throw new UnsupportedOperationException("Should never be called");
    }
}
