package com.alnorel.android.common.optional

/**
 * The empty Optional: it holds no value.
 */
object None : Optional<Nothing>() {

    override fun getValue(): Nothing? = null

    override fun toString(): String = "None"
}
