package com.alnorel.android.screens.rx;

import com.symetec.Observable2;
import com.symetec.Subscriber;

public abstract class UseCase<T> extends BaseUseCase {

    public void execute(Subscriber<T> subscriber) {
        // The previous run is cancelled first, so only one subscription per use case is live at a
        // time.
        unsubscribeIfSet();
        setSubscription(
                createObservable().subscribe(subscriber)
        );
    }

    public Observable2<T> createObservable() {
        return buildUseCaseObservable().subscribeOn(getIoScheduler()).observeOn(getMainScheduler());
    }

    /**
     *  Performs the execution building process of the use case.
     */
    protected abstract Observable2<T> buildUseCaseObservable();
}
