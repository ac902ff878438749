/*
 * Holds an immutable snapshot of the settings screen: Bluetooth use and connection state, tracker
 * version and imei, logging and walk-mode flags, the server address with its validity flag, sync
 * and tracker times with an outdated flag, and the nullable reporting interval, same-place Wi-Fi
 * count and location mode.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import java.time.ZonedDateTime
import no.nordicsemi.android.ble.ktx.state.ConnectionState

data class SettingsState(
    val useBluetooth: Boolean,
    val connectionState: ConnectionState,
    val version: Int?,
    val imei: String?,
    val isLoggingEnabled: Boolean,
    val isLoggingAvailable: Boolean,
    val isWalkModeEnabled: Boolean,
    val serverAddress: String?,
    val isServerAddressIncorrect: Boolean,
    val syncTime: ZonedDateTime?,
    val trackerTime: ZonedDateTime?,
    val isTimeOutdated: Boolean,
    val reportingIntervals: ReportInterval?,
    val samePlaceWifiCount: SamePlaceWifiCount?,
    val locationMode: LocationMode?
) : BaseViewModel.UiState {
    /**
     * Replaces the data-class text with the name State rather than SettingsState; a field added to
     * the constructor appears in this text only if it is added here by hand.
     */
    override fun toString(): String {
        return "State(" +
            "useBluetooth=$useBluetooth, " +
            "connectionState=$connectionState, " +
            "version=$version, " +
            "imei=$imei, " +
            "isLoggingEnabled=$isLoggingEnabled, " +
            "isLoggingAvailable=$isLoggingAvailable, " +
            "isWalkModeEnabled=$isWalkModeEnabled, " +
            "serverAddress=$serverAddress, " +
            "isServerAddressIncorrect=$isServerAddressIncorrect, " +
            "syncTime=$syncTime, " +
            "trackerTime=$trackerTime, " +
            "isTimeOutdated=$isTimeOutdated, " +
            "reportingIntervals=$reportingIntervals, " +
            "samePlaceWifiCount=$samePlaceWifiCount, " +
            "locationMode=$locationMode" +
        ")"
    }
}
