/*
 * Fluent builder for an explicit Intent that targets class T. Each put adds an extra and returns
 * the builder for chaining, and build returns the underlying intent itself.
 */
package com.alnorel.android.common.old

import android.content.Context
import android.content.Intent
import android.os.Parcelable

class IntentBuilder<T>(context: Context, clazz: Class<T>) {
    private val intent: Intent = Intent(context, clazz)

    fun build(): Intent = intent

    fun putLong(key: String, value: Long): IntentBuilder<T> = apply {
        intent.putExtra(key, value)
    }

    fun putParcelable(key: String, value: Parcelable): IntentBuilder<T> = apply {
        intent.putExtra(key, value)
    }

    fun putBoolean(key: String, value: Boolean): IntentBuilder<T> = apply {
        intent.putExtra(key, value)
    }
}
