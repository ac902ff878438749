/*
 * Converts nullable values into Optional; Java sees this as class OptionalKt.
 */
@file:JvmName("OptionalKt")

package com.alnorel.android.common.optional

/**
 * A non-null receiver is wrapped in Some, and null becomes None.
 */
fun <T : Any> T?.toOptional(): Optional<T> = this?.let(::Some) ?: None
