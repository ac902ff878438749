package com.alnorel.android.common.optional

/**
 * Optional value: either [Some] holding a non-null value or None.
 */
sealed class Optional<out T> {

    /**
     * An empty companion lets extension functions be declared on Optional itself.
     */
    companion object {}

    abstract fun getValue(): T?
}
