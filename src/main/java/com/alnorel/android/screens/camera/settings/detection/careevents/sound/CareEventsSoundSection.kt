/*
 * Holds the five sound care-event settings, one nullable CareEventsSetting per sound kind, all
 * required by the constructor.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.sound

import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSetting

data class CareEventsSoundSection(
    val barkCareEvent: CareEventsSetting?,
    val meowCareEvent: CareEventsSetting?,
    val glassBreakingCareEvent: CareEventsSetting?,
    val alarmSoundCareEvent: CareEventsSetting?,
    val otherSoundCareEvent: CareEventsSetting?
)
