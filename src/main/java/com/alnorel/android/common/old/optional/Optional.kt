package com.alnorel.android.common.old.optional

sealed class Optional<out T> {

    /** The value, or null for None (callers test the result for null). */
    abstract fun unwrap(): T?

    companion object {
        /**
         * Null becomes None; any other value is wrapped in Some.
         */
        @JvmStatic
        fun <T> of(value: T): Optional<T> = value?.let { Some(it) } ?: None
    }
}
