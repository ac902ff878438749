package com.symetec

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The tracker's local switches ([ConnectionStatus]) kept in their own preferences file: whether the
 * app may connect to the tracker (on until switched off in the developer settings), whether the
 * tracker's notifications (logging) are on, and the low power (walk mode) flag.
 */
class TrackerConfigFlagsImpl(
    private val preferences: SharedPreferences,
) : ConnectionStatus {

    override val isConnected: Boolean
        get() = preferences.getBoolean(KEY_AUTO_RECONNECT, true)

    override val isConnecting: Boolean
        get() = preferences.getBoolean(KEY_LOW_POWER_MODE, false)

    override val isAuthorized: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS, false)

    override fun setNotificationsEnabled(enabled: Boolean) = preferences.edit { putBoolean(KEY_NOTIFICATIONS, enabled) }

    override fun setLowPowerMode(enabled: Boolean) = preferences.edit { putBoolean(KEY_LOW_POWER_MODE, enabled) }

    override fun setAutoReconnect(enabled: Boolean) = preferences.edit { putBoolean(KEY_AUTO_RECONNECT, enabled) }

    /** Forgets every switch, so each reads its default again. */
    override fun disconnect() = preferences.edit { clear() }

    private companion object {
        const val KEY_AUTO_RECONNECT = "auto_reconnect"
        const val KEY_LOW_POWER_MODE = "low_power_mode"
        const val KEY_NOTIFICATIONS = "notifications_enabled"
    }
}
