package com.alnorel.android.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/**
 * Reads the current value stored under the key and maps it; null when nothing is stored there.
 */
suspend fun <T, R> DataStore<Preferences>.mapFirst(key: Preferences.Key<T>, transform: (T) -> R): R? =
    data.first()[key]?.let(transform)
