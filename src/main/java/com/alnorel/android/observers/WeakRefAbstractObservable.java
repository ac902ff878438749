/*
 * Tracks observers only through weak map keys, so registering an observer does not keep it alive,
 * and hands each notified value to every observer still registered, all under the instance lock.
 */
package com.alnorel.android.observers;

import java.util.Map;
import java.util.WeakHashMap;

public class WeakRefAbstractObservable<T> implements Observable<T> {
    private Map<Observer, Observer<T>> observerMap = new WeakHashMap<>();

    public final synchronized void addObserver(Observable.Observer<T> observer) {
        // The value is never read; only the weak key matters, and adding the same observer twice
        // still leaves one entry.
        observerMap.put(observer, null);
    }

    public final synchronized void notifyObservers(T param) {
        for (Map.Entry<Observer, Observer<T>> entry : observerMap.entrySet()) {
            ((Observer<T>) entry.getKey()).accept(param);
        }
    }
}
