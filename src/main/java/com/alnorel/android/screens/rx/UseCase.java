/*
 * Builds the subclass's observable, runs its work on the io scheduler and delivers results on the
 * main thread. execute cancels any earlier run first, so one instance keeps one live subscription
 * at a time.
 */
package com.alnorel.android.screens.rx;

import rx.Observable;
import rx.Subscriber;

public abstract class UseCase<T> extends BaseUseCase {

    public void execute(Subscriber<T> subscriber) {
        unsubscribeIfSet();
        setSubscription(
                createObservable().subscribe(subscriber)
        );
    }

    public Observable<T> createObservable() {
        return buildUseCaseObservable().subscribeOn(getIoScheduler()).observeOn(getMainScheduler());
    }

    /**
     *  Performs the execution building process of the use case.
     */
    protected abstract Observable<T> buildUseCaseObservable();
}
