/*
 * Holds small helpers: one copies varargs into a new mutable list, and one reads a string from the
 * app's private shared preferences file.
 */
package com.alnorel.android.support.utils

import android.content.Context

object Utils {
    private val preferencesMode: Int
        get() = Context.MODE_PRIVATE

    private fun getPreferencesName(context: Context): String {
        // For example, package a.b yields the file name a.b_preferences.
        return context.packageName + "_preferences"
    }

    fun <T> toList(vararg t: T): List<T> {
        val properties: MutableList<T> = ArrayList()
        properties.addAll(t)
        return properties
    }

    fun getStringPreference(context: Context, key: String, default: String): String {
        val sp = context.getSharedPreferences(
            getPreferencesName(context),
            preferencesMode
        )
        return sp.getString(key, default) ?: default
    }
}
