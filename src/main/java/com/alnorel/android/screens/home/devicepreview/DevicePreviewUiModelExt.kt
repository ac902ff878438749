package com.alnorel.android.screens.home.devicepreview

import androidx.annotation.DrawableRes

// Picks the battery icon from the charge level and whether the tracker is charging.
@DrawableRes
public fun DevicePreviewUiModel.Tracker.Info.batteryDrawable(): Int = when {
    // The first match wins, so each charging check must come before its level check; 80 while
    // charging gives the charging icon for 75 and above.
    isCharging && batteryLevel > 95 -> 2131231576
    batteryLevel > 95 -> 2131231575
    isCharging && batteryLevel >= 75 -> 2131231583
    batteryLevel >= 75 -> 2131231582
    isCharging && batteryLevel >= 50 -> 2131231581
    batteryLevel >= 50 -> 2131231580
    isCharging && batteryLevel >= 25 -> 2131231579
    batteryLevel >= 25 -> 2131231578
    isCharging && batteryLevel >= 10 -> 2131231577
    batteryLevel >= 10 -> 2131231574
    isCharging -> 2131231573
    else -> 2131231572
}
