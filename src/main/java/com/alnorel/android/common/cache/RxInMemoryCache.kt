/*
 * Keeps one BehaviorSubject per key, created on the first lookup by either subscribing code or
 * publish, so subscribers see the latest value and every later one.
 */
package com.alnorel.android.common.cache

import io.reactivex.subjects.BehaviorSubject

class RxInMemoryCache<K, V> {

    private val subjects = HashMap<K, BehaviorSubject<V>>()

    fun subjectFor(key: K): BehaviorSubject<V> {
        var subject = subjects[key]
        if (subject == null) {
            subject = BehaviorSubject.create()
            subjects[key] = subject
        }

        return subject!!
    }

    fun publish(key: K, value: V) {
        subjectFor(key).onNext(value)
    }
}
