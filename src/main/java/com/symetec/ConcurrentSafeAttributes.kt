/*
 * Backs Ktor attributes with a ConcurrentHashMap so several threads can read and add entries at
 * the same time.
 */
package com.symetec

import java.util.concurrent.ConcurrentHashMap
import io.ktor.util.AttributeKey
import io.ktor.util.AttributesJvmBase

internal class ConcurrentSafeAttributes : AttributesJvmBase() {
    private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        var value = map[key]
        if (value != null) return value as T

        value = block()
        // Under a race, block can run in more than one thread; putIfAbsent hands back whichever
        // value was stored first, and the other result is dropped.
        return (map.putIfAbsent(key, value) ?: value) as T
    }

    override val map: ConcurrentHashMap<AttributeKey<*>, Any> get() {
        return attributes
    }
}
