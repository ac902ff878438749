/*
 * A notification use case that yields nothing: its observable completes without emitting a bundle,
 * and asking it for a channel throws UnsupportedOperationException.
 */
package com.alnorel.android.push.messaging;

import android.content.Context;

import com.alnorel.android.push.messaging.model.PushNotificationModel;

import rx.Observable;

class StubNotificationUseCase extends NotificationUseCase {

    StubNotificationUseCase(Context context, PushNotificationModel model) {
        super(context, model);
    }

    @Override
    protected final NotificationChannel getChannel() {
        throw new UnsupportedOperationException("Should never be called");
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // Completing empty means subscribers get onCompleted with no NotificationBundle, so no
        // notification is built.
        return Observable.empty();
    }
}
