package com.alnorel.android.common.old.optional

/**
 * The empty Optional: unwrap gives null.
 */
object None : Optional<Nothing>() {

    override fun unwrap(): Nothing? = null

    override fun toString(): String = "None"
}
