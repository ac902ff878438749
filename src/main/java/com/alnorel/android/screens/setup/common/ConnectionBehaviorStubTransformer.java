/*
 * Returns the source observable unchanged, adding no connection check before subscription.
 */
package com.alnorel.android.screens.setup.common;

import rx.Observable;

class ConnectionBehaviorStubTransformer<T> implements ConnectionBehaviorTransformer<T> {

    ConnectionBehaviorStubTransformer() {
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable;
    }
}
