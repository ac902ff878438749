/*
 * Runs the Single a subclass builds: execute cancels any earlier run, subscribes on the worker
 * scheduler, observes on the result scheduler, hands the result to the given Subscriber and stores
 * the Subscription so it can be cancelled.
 */
package com.alnorel.android.screens;

import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;

public abstract class SingleUseCase<T> extends BaseUseCase {

    public SingleUseCase() {
    }

    protected SingleUseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public final void execute(Subscriber<T> subscriber) {
        unSubscribeFromCurrent();
        Single<T> single = buildSingle()
                .subscribeOn(getThreadExecutor())
                .observeOn(getPostExecutionThread());
        Subscription subscription = single.subscribe(subscriber);
        setupSubscription(subscription);
    }

    protected abstract Single<T> buildSingle();
}
