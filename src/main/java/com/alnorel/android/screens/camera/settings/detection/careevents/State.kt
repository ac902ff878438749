/*
 * Describes what the care events screen renders: a loading flag, optional motion, sound and legacy
 * sections, and the daily diary toggles.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.camera.settings.detection.careevents.legacy.CareEventsLegacySection
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CareEventsMotionSection
import com.alnorel.android.screens.camera.settings.detection.careevents.sound.CareEventsSoundSection

/**
 * The sections and the two nullable flags default to null, so a fresh state can tell values that
 * are not yet known from false.
 */
data class State(
    val isLoading: Boolean = false,
    val motionSection: CareEventsMotionSection? = null,
    val soundSection: CareEventsSoundSection? = null,
    val legacySection: CareEventsLegacySection? = null,
    val isSomeonePlayedWithYourCamera: Boolean? = null,
    val isDailyDiaryNotificationsChecked: Boolean? = null,
    val isDailyDiaryNotificationsEnabled: Boolean = false
) : BaseViewModel.UiState
