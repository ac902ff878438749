/*
 * Wraps a mutable map keyed by CaseInsensitiveText, so key equality is whatever that type defines.
 * Each String key is wrapped with caseInsensitive() on the way in, and unwrapped through content
 * on the way out. The entries and keys views are rebuilt on every access as DelegatingMutableSet
 * over the backing sets, with one lambda converting items outward and one inward.
 */
package com.symetec

import io.ktor.util.DelegatingMutableSet
import io.ktor.util.Entry

class CaseInsensitiveMap<Value : Any> : MutableMap<String, Value> {
    private val backing = mutableMapOf<CaseInsensitiveText, Value>()

    override fun get(key: String): Value? = backing[key.caseInsensitive()]

    override fun put(key: String, value: Value): Value? = backing.put(key.caseInsensitive(), value)

    override fun remove(key: String): Value? = backing.remove(key.caseInsensitive())

    /**
     * Goes through put, so every key is wrapped; two source keys that wrap to equal keys leave
     * only the later value.
     */
    override fun putAll(from: Map<out String, Value>) = from.forEach { (key, value) -> put(key, value) }

    // Views over the backing map that convert between plain and case-insensitive keys
    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
        get() {
            return DelegatingMutableSet(
                backing.entries,
                { Entry(key.content, value) },
                { Entry(key.caseInsensitive(), value) }
            )
        }

    override val keys: MutableSet<String>
        get() {
            return DelegatingMutableSet(
                backing.keys,
                { content },
                { caseInsensitive() }
            )
        }

    override val values: MutableCollection<Value>
        get() = backing.values

    override val size: Int
        get() = backing.size

    override fun containsKey(key: String): Boolean = backing.containsKey(CaseInsensitiveText(key))

    override fun containsValue(value: Value) = backing.containsValue(value)

    override fun isEmpty() = backing.isEmpty()

    override fun clear() = backing.clear()

    /**
     * Only another CaseInsensitiveMap can be equal, compared by its backing map; a plain Map with
     * the same entries is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is CaseInsensitiveMap<*>) return false
        return other.backing == backing
    }

    /**
     * Uses the same backing map as equals, so equal maps share a hash code.
     */
    override fun hashCode(): Int = backing.hashCode()
}
