package com.symetec

/**
 * Tells whether the phone runs in power save mode.
 */
interface PowerSaveModeResolver {
    fun isPowerSaveEnabled(): Boolean
}
