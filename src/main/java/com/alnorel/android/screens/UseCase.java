/*
 * Observable-based use case: setupObservable applies the schedulers to the subclass's stream, and
 * execute cancels the previous run before subscribing and storing the new Subscription.
 */
package com.alnorel.android.screens;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

public abstract class UseCase<T> extends BaseUseCase {

    public UseCase() {
    }

    protected UseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Executes subscription with Rx observable
     * @param subscriber observer to use
     */
    public void execute(Subscriber<? super T> subscriber) {
        unSubscribeFromCurrent();
        setupSubscription(setupObservable().subscribe(subscriber));
    }

    /**
     * Subscribing to this directly bypasses the stored Subscription, so unsubscribe will not
     * cancel it.
     */
    public Observable<T> setupObservable() {
        return buildUseCaseObservable()
            .subscribeOn(getThreadExecutor())
            .observeOn(getPostExecutionThread());
    }

    protected abstract Observable<T> buildUseCaseObservable();
}
