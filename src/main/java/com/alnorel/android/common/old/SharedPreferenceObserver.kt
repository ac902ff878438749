/*
 * Turns a SharedPreferences object into an Observable of snapshots built by a caller-supplied
 * factory, each wrapped with toOptional. On subscribe it emits the current snapshot at once. It
 * then registers a change listener that re-emits on each matching change. Disposing the
 * subscription unregisters that listener.
 */
package com.alnorel.android.common.old

import android.content.SharedPreferences
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional

object SharedPreferenceObserver {
    @Suppress("MaxLineLength")
    @JvmStatic
    @JvmOverloads
    fun <T : Any> observe(
        preferences: SharedPreferences,
        createInstanceFromPreferences: (SharedPreferences) -> T,
        key: String = ""
    ): Observable<Optional<T>> {
        return Observable.create { emitter ->
            subscribeToChanges(createInstanceFromPreferences, preferences, key, emitter)
        }
    }

    private fun <T : Any> subscribeToChanges(
        createInstanceFromPreferences: (SharedPreferences) -> T,
        preferences: SharedPreferences,
        key: String,
        emitter: ObservableEmitter<Optional<T>>
    ) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
            emitIfKeyMatches(key, emitter, createInstanceFromPreferences, changedPreferences, changedKey)
        }

        // Disposing the subscription runs this action and removes the listener from the
        // preferences.
        emitter.setCancellable({ unregisterListener(preferences, listener) })

        // Subscribers receive the current value immediately, before any change has happened.
        emitter.onNext(createInstanceFromPreferences(preferences).toOptional())
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    // An empty key means that every change of the preferences is emitted
    private fun <T : Any> emitIfKeyMatches(
        key: String,
        emitter: ObservableEmitter<Optional<T>>,
        createInstanceFromPreferences: (SharedPreferences) -> T,
        preferences: SharedPreferences,
        changedKey: String?
    ) {
        // For example, with key "volume", a change to "volume" emits and a change to "theme" does
        // not. With an empty key, both emit.
        if (TextUtils.isEmpty(key) || changedKey == key) {
            emitter.onNext(createInstanceFromPreferences(preferences).toOptional())
        }
    }

    private fun unregisterListener(preferences: SharedPreferences, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
