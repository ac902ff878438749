package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CareEventsMotionSection

/**
 * The human, pet and other-motion toggles shown on the setup care settings screen.
 */
data class State(
    val section: CareEventsMotionSection
) : BaseViewModel.UiState
