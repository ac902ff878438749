package com.alnorel.android.common.old.observers;

import java.util.Map;
import java.util.WeakHashMap;

public class WeakRefAbstractObservable<T> implements Observable<T> {

    // Observers are weak keys, so they are dropped once nothing else references them
    private final Map<Observer, Observer<T>> observers = new WeakHashMap<>();

    /**
     * Re-adding an observer keeps one entry, since it is both key and value.
     */
    public synchronized void addObserver(Observer<T> observer) {
        observers.put(observer, observer);
    }

    /**
     * Callbacks run on the calling thread while this object's lock is held.
     */
    public synchronized void notifyObservers(T object) {
        for (final Map.Entry<Observer, Observer<T>> entry : observers.entrySet()) {
            entry.getValue().onValue(object);
        }
    }
}
