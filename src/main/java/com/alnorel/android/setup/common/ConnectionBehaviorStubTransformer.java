/*
 * Pass-through transformer: returns the source unchanged, without any connection check or
 * disconnect.
 */
package com.alnorel.android.setup.common;

import rx.Observable;

class ConnectionBehaviorStubTransformer<T> implements ConnectionBehaviorTransformer<T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable;
    }
}
