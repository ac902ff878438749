/*
 * Holds one BehaviorSubject per key in a HashMap. put emits a value to the subject, observe
 * returns the subject itself, and getLatest reads the subject's last value. Subjects are created
 * lazily and are never removed.
 */
package com.alnorel.android.common.old.cache

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap

class RxInMemoryCache<K : Any, V : Any> {

    private val subjects = HashMap<K, BehaviorSubject<V>>()

    private fun getOrCreateSubject(key: K): BehaviorSubject<V> {
        var subject = subjects[key]
        if (subject == null) {
            subject = BehaviorSubject.create()
            subjects[key] = subject
        }
        return subject
    }

    fun put(key: K, value: V) {
        getOrCreateSubject(key).onNext(value)
    }

    /**
     * Returns true once put or observe has run for the key, even if no value has been stored yet.
     */
    fun contains(key: K): Boolean {
        return subjects.containsKey(key)
    }

    fun getLatest(key: K): V? {
        return subjects[key]?.value
    }

    fun observe(key: K): Observable<V> {
        return getOrCreateSubject(key)
    }

}
