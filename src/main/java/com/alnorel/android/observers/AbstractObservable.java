/*
 * Holds observers of type T in a Vector, which synchronizes each of its own method calls.
 */
package com.alnorel.android.observers;

import java.util.Vector;

public class AbstractObservable<T> implements Observable<T> {

    private Vector<Observer<T>> observers = new Vector<>();
}
