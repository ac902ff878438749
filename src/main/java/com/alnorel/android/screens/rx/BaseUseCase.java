/*
 * Base for RxJava 1 use cases. It holds the main-thread and io schedulers that subclasses choose
 * from, and the one Subscription of the current run so that it can be cancelled. Subclasses cancel
 * the old subscription with unsubscribeIfSet and then store the new one through setSubscription.
 */
package com.alnorel.android.screens.rx;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseUseCase {
    /**
     * Starts non-null, and setSubscription rejects null, so this always holds the latest
     * subscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    private final Scheduler ioScheduler = Schedulers.io();

    public BaseUseCase() {
    }

    protected Scheduler getMainScheduler() {
        return mainScheduler;
    }

    protected Scheduler getIoScheduler() {
        return ioScheduler;
    }

    protected void setSubscription(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalStateException("subscription == null");
        }
        this.subscription = subscription;
    }

    protected void unsubscribeIfSet() {
        if (subscription != null) {
            unsubscribe();
        }
    }

    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
