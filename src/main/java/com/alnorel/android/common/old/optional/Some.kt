/*
 * Optional case that holds a non-null value, with equality, hash and text based only on that
 * value.
 */
package com.alnorel.android.common.old.optional

class Some<out T : Any>(val value: T) : Optional<T>() {

    override fun unwrap(): T = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any Some<*> compares by value, so Some(1) equals Some(1) whatever the static type
        // parameter.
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
