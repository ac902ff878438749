/*
 * Extension that wraps any receiver, mapping null to None and anything else to Some.
 */
@file:JvmName("OptionalKt")

package com.alnorel.android.common.old.optional

fun <T> T.toOptional(): Optional<T> = if (this == null) None else Some(this)
