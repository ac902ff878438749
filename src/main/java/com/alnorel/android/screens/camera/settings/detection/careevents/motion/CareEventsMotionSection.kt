/*
 * Holds one camera's motion care-event settings, one nullable CareEventsSetting per kind of event.
 * The human, pet and other-motion entries have no default and must be passed. Each pet-specific
 * subtype defaults to null when omitted.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.motion

import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSetting

/**
 * As a data class, two sections are equal only when all fourteen settings are pairwise equal.
 */
data class CareEventsMotionSection(
    val humanCareEvent: CareEventsSetting?,
    val petCareEvent: CareEventsSetting?,
    val petRunningCareEvent: CareEventsSetting? = null,
    val petJumpingCareEvent: CareEventsSetting? = null,
    val petCirclingCareEvent: CareEventsSetting? = null,
    val petCryingCareEvent: CareEventsSetting? = null,
    val petEatingCareEvent: CareEventsSetting? = null,
    val petDrinkingCareEvent: CareEventsSetting? = null,
    val petChewingCareEvent: CareEventsSetting? = null,
    val petVomitingCareEvent: CareEventsSetting? = null,
    val petUrinatingCareEvent: CareEventsSetting? = null,
    val petDefecatingCareEvent: CareEventsSetting? = null,
    val petSelfieCareEvent: CareEventsSetting? = null,
    val otherMotionCareEvent: CareEventsSetting?
)
