/*
 * Pushes each non-null String to the owner's subject; null values are dropped instead of emitted.
 */
package com.alnorel.android.videoquality;

import rx.functions.Action1;

class ObserveStatisticsNextAction implements Action1 {
    ObserveStatisticsUseCaseImpl owner;

    @Override
    public void call(Object os) {
        String ls = (String)os;
        if(ls != null) {
            owner.subject.onNext(ls);
        }
    }
}
