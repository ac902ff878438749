/*
 * Tag values keyed by their Class, built via EMPTY or create.
 */
package com.symetec

data class Tags private constructor(val tags: Map<Class<*>, Any>) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())

        @JvmStatic
        fun create(tags: Map<Class<*>, Any>): Tags = Tags(MapUtils.copyOf(tags))
    }
}
