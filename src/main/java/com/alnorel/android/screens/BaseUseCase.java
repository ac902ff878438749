/*
 * Base for the use case classes, holding a worker scheduler, a result scheduler and the current
 * Subscription. Subclasses build a stream, subscribe on the worker, observe on the result
 * scheduler, then register the Subscription through setupSubscription, so a later run or
 * unsubscribe can cancel it. The default constructor uses the IO scheduler and the Android main
 * thread.
 */
package com.alnorel.android.screens;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class BaseUseCase {

    private final Scheduler mThreadExecutor;
    private final Scheduler mPostExecutionThread;
    /**
     * Starts as an empty Subscription, so unsubscribing before the first execute is a no-op.
     */
    private Subscription subscription = Subscriptions.empty();

    public BaseUseCase() {
        mThreadExecutor = Schedulers.io();
        mPostExecutionThread = rx.android.schedulers.AndroidSchedulers.mainThread();
    }

    protected BaseUseCase(Scheduler threadExecutor,
                          Scheduler postExecutionThread) {
        if (threadExecutor == null) {
            throw new IllegalArgumentException("threadExecutor shouldn't be null");
        }
        if (postExecutionThread == null) {
            throw new IllegalArgumentException("postExecutionThread shouldn't be null");
        }
        this.mThreadExecutor = threadExecutor;
        this.mPostExecutionThread = postExecutionThread;
    }

    /**
     * Important: do not forget to call this method after subscription creation within your implementation of
     * {@code execute} method
     * @param subscription instance of Subscription
     */
    protected void setupSubscription(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalStateException("subscription == null");
        }
        this.subscription = subscription;
    }

    public void unSubscribeFromCurrent() {
        if (subscription != null) {
            unsubscribe();
        }
    }

    public void unsubscribe() {
        // Skips subscriptions that are already unsubscribed, so calling this twice is harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    protected Scheduler getThreadExecutor() {
        return mThreadExecutor;
    }

    protected Scheduler getPostExecutionThread() {
        return mPostExecutionThread;
    }

}
