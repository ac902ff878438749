/*
 * Callbacks for the settings screen being dismissed and for the laser toggle changing.
 */
package com.alnorel.android.screens.play.settings

internal interface GameSettingsListener {
    fun onSettingsDismissed()
    fun onLaserActiveChanged(isLaserActive: Boolean)
}
