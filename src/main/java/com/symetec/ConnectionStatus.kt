/*
 * Describes a device connection's state flags and its controls for notifications, low power,
 * auto-reconnect and disconnecting.
 */
package com.symetec

interface ConnectionStatus
{
    val isConnected: Boolean
    val isConnecting: Boolean
    val isAuthorized: Boolean
    fun setNotificationsEnabled(enabled: Boolean)
    fun setLowPowerMode(enabled: Boolean)
    fun setAutoReconnect(enabled: Boolean)
    fun disconnect()
}
