package com.symetec

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentSafeAttributes : AttributesBase() {
    private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        var value = attributeMap()[key]
        if (value != null) return value as T

        // Several threads may each run block; putIfAbsent keeps only the first stored value, and
        // every caller returns that one.
        value = block()
        return (attributeMap().putIfAbsent(key, value) ?: value) as T
    }

    override fun attributeMap(): ConcurrentHashMap<AttributeKey<*>, Any> {
        return attributes
    }
}
