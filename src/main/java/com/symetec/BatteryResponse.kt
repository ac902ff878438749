/*
 * Holds one battery reading: its time, whether it is charging, and its percentage.
 */
package com.symetec

data class BatteryResponse(
    val time: Long,
    val isCharging: Boolean,
    val batteryPercentage: Int
)
