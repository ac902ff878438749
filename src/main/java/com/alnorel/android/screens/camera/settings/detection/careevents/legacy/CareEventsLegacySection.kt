/*
 * Carries the optional motion and sound settings for the legacy section; bindSection skips either
 * one when it is null.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.legacy

import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSetting

data class CareEventsLegacySection(
    val allMotionCareEvent: CareEventsSetting?,
    val allSoundCareEvent: CareEventsSetting?
)
