/*
 * Keeps a process-wide counter and publishes it as a Crashlytics custom key.
 */
package com.alnorel.android.play.controllers

import com.google.firebase.crashlytics.FirebaseCrashlytics

object VideoPlayerLogger {

    private var playerCounter: Long = 0

    fun reportCounter() {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // The pre-increment sends the new value, so the first report after a reset sends 1.
        firebaseCrashlytics.setCustomKey(
            "PLAYER_COUNTER_LOG_KEY",
            ++playerCounter
        )
    }

    @JvmStatic
    fun resetCounter() {
        playerCounter = 0
    }

}
