package com.symetec

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds an immutable map in a volatile field so that reads need no locking.
 */
internal class AtomicMap<K : Any, V> {

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(
            AtomicMap::class.java,
            Any::class.java,
            "current"
        ) as AtomicReferenceFieldUpdater<AtomicMap<*, *>, Any?>
    }

    @Volatile
    private var current: Any = emptyMap<K, V>()

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = (current as Map<K, V>)[key]
}
