/*
 * Runs the Completable a subclass builds: each execute cancels the previous run, subscribes on the
 * worker scheduler, delivers completion or error to the given subscriber on the result scheduler,
 * and stores the new Subscription.
 */
package com.alnorel.android.screens;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;

public abstract class CompletableUseCase extends BaseUseCase {

    public CompletableUseCase() {
    }

    public final void execute(CompletableSubscriber subscriber) {
        unSubscribeFromCurrent();
        CompletableSubscriberWrapper subscriberWrapper = new CompletableSubscriberWrapper(subscriber);
        Completable completable = buildCompletable()
                .subscribeOn(getThreadExecutor())
                .observeOn(getPostExecutionThread());
        // Only onCompleted and onError are forwarded; this subscribe call does not invoke the
        // subscriber's onSubscribe.
        Subscription subscription = completable
                .subscribe(subscriberWrapper.subscriber::onCompleted,
                        subscriberWrapper.subscriber::onError);
        setupSubscription(subscription);
    }

    protected abstract Completable buildCompletable();

    private class CompletableSubscriberWrapper {
        final CompletableSubscriber subscriber;

        public CompletableSubscriberWrapper(CompletableSubscriber subscriber) {
            this.subscriber = subscriber;
        }
    }
}
