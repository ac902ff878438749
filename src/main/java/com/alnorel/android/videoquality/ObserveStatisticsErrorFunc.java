/*
 * Relays a Throwable to the owner's subject as an error and returns Observable.error with the same
 * Throwable, so the failure also continues downstream.
 */
package com.alnorel.android.videoquality;

import rx.Observable;
import rx.functions.Func1;

class ObserveStatisticsErrorFunc implements Func1 {
    ObserveStatisticsUseCaseImpl owner;

    @Override
    public Object call(Object ol) {
        Throwable tw = (Throwable)ol;
        owner.subject.onError(tw);
        return Observable.error(tw);
    }
}
