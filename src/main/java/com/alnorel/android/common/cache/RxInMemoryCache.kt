package com.alnorel.android.common.cache

import com.hl.symetec.ValueSubject

class RxInMemoryCache<K, V> {

    private val subjects = HashMap<K, ValueSubject<V>>()

    /**
     * Creates one subject per key on first use; entries are never removed.
     */
    fun subjectFor(key: K): ValueSubject<V> {
        var subject = subjects[key]
        if (subject == null) {
            subject = ValueSubject()
            subjects[key] = subject
        }

        return subject!!
    }

    fun publish(key: K, value: V) {
        subjectFor(key).onNext(value)
    }
}
