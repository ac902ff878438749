/*
 * Picks a battery drawable resource id from a charge level and a charging flag, using one of two
 * six-icon sets.
 */
package com.symetec
import com.alnorel.android.R.drawable as BatteryIconRes

fun batteryIconFor(batteryLevel: Int, isCharging: Boolean): Int =
    if (isCharging) when {
        // Checks run top-down and the first match wins, so 96 and above is full and 80 lands on
        // the 75 icon.
        batteryLevel > 95 -> BatteryIconRes.batteryChargingFull
        batteryLevel >= 75 -> BatteryIconRes.batteryCharging75
        batteryLevel >= 50 -> BatteryIconRes.batteryCharging50
        batteryLevel >= 25 -> BatteryIconRes.batteryCharging25
        // Anything below 10, including negative values, falls through to the low icon.
        batteryLevel >= 10 -> BatteryIconRes.batteryCharging10
        else -> BatteryIconRes.batteryChargingLow
    } else when {
        batteryLevel > 95 -> BatteryIconRes.batteryFull
        batteryLevel >= 75 -> BatteryIconRes.battery75
        batteryLevel >= 50 -> BatteryIconRes.battery50
        batteryLevel >= 25 -> BatteryIconRes.battery25
        batteryLevel >= 10 -> BatteryIconRes.battery10
        else -> BatteryIconRes.batteryLow
    }
