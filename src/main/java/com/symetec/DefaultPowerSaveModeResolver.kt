package com.symetec

import android.os.PowerManager

/**
 * Reads the power save mode from the system's [PowerManager].
 */
class DefaultPowerSaveModeResolver(
    private val powerManager: PowerManager,
) : PowerSaveModeResolver {
    override fun isPowerSaveEnabled(): Boolean = powerManager.isPowerSaveMode
}
