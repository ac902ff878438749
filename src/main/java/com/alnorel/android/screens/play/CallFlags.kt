/*
 * Contract for reading call settings, with the key under which the session health value is stored.
 */
package com.alnorel.android.screens.play

interface CallFlags {

    fun getSessionHealthConfig(): Long

    companion object {
        const val KEY_SESSION_HEALTH_CONFIG = "call__session_health_config"
    }
}
