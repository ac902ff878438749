/*
 * Non-empty Optional holding a non-null value; equality and hash come from that value.
 */
package com.alnorel.android.common.optional

class Some<out T : Any>(@JvmField val value: T) : Optional<T>() {

    override fun getValue(): T = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased, so any Some with an equal value matches.
        if (other !is Some<*>) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Some($value)"
    }
}
