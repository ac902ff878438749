package com.alnorel.android.common.old.optional

/**
 * The empty Optional. unwrap has no value to give and throws.
 */
object None : Optional<Nothing>() {

    override fun unwrap(): Nothing = throw NoSuchElementException("None has no value")

    override fun toString(): String = "None"
}
