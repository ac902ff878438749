package com.alnorel.android.common.old.cache

import com.symetec.BooleanFlow
import com.symetec.ValueSubject
import java.util.HashMap

class RxInMemoryCache<K : Any, V : Any> {

    private val subjects = HashMap<K, ValueSubject<V>>()

    private fun getOrCreateSubject(key: K): ValueSubject<V> {
        var subject = subjects[key]
        if (subject == null) {
            subject = ValueSubject.create()
            subjects[key] = subject
        }
        return subject
    }

    fun put(key: K, value: V) {
        getOrCreateSubject(key).onNext(value)
    }

    /**
     * True once the key has been observed, even if no value was ever put, so getLatest may still
     * return null.
     */
    fun contains(key: K): Boolean {
        return subjects.containsKey(key)
    }

    fun getLatest(key: K): V? {
        return subjects[key]?.value
    }

    fun observe(key: K): BooleanFlow<V> {
        return getOrCreateSubject(key)
    }

}
