/*
 * Adapts an RxJava subscriber to a listener. Items and errors always go to the listener, and
 * errors are logged first. Completion is passed on only when the listener also implements
 * SubscriptionCompletedEventListener.
 */
package com.alnorel.android.subscribers;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import rx.Subscriber;

@Deprecated
public class BaseSubscriber<T> extends Subscriber<T> {
    private SubscriptionBaseEventsListener<T> listener;

    public BaseSubscriber(SubscriptionBaseEventsListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        // Listeners with only the base interface never hear about completion, and a null listener
        // also skips this branch.
        if (listener instanceof SubscriptionCompletedEventListener) {
            ((SubscriptionCompletedEventListener) listener).onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(LogScopes.GENERAL, "BaseSubscriber", "Not handled error", e);
        listener.onError(e);
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }
}
