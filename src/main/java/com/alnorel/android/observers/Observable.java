/*
 * Root type for observable sources, with a nested single-method callback that receives values.
 */
package com.alnorel.android.observers;

public interface Observable<T> {

    public interface Observer<K> {
        void accept(K k);
    }
}
