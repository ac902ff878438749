/*
 * Holds observers in a raw WeakHashMap, whose keys are weakly referenced and drop out once
 * collected.
 */
package com.alnorel.android.common.observers;

import java.util.WeakHashMap;

public class WeakRefAbstractObservable<T> implements Observable<T> {

    public final WeakHashMap observers = new WeakHashMap();
}
