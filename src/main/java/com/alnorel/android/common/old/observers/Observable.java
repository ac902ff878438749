/*
 * Declares a generic observable type whose nested observer receives each value through one
 * callback.
 */
package com.alnorel.android.common.old.observers;

public interface Observable<T> {

    interface Observer<K> {
        void onValue(K value);
    }
}
