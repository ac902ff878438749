/*
 * Defines the closed set of UI events for the detection settings screen as BaseViewModel.UiEvent
 * values. Load and update events carry the cubeId they target, while UiCreated and the click
 * events carry no data.
 */
package com.alnorel.android.screens.camera.settings.detection

import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {
    data object UiCreated : Event()

    /**
     * Kept apart from LoadCareSettings, so plain settings and care settings for one cube can be
     * requested independently.
     */
    data class LoadSettings(
        val cubeId: Long
    ) : Event()

    data class LoadCareSettings(
        val cubeId: Long
    ) : Event()

    /**
     * Sensitivity and frequency travel as raw Ints, and no range is enforced here.
     */
    data class UpdateMotionSensitivity(
        val cubeId: Long,
        val motionSensitivity: Int,
    ) : Event()

    data class UpdateNotificationFrequency(
        val cubeId: Long,
        val notificationFrequency: Int,
    ) : Event()

    data class UpdateCareMode(
        val cubeId: Long,
        val careModeType: CareModeType,
    ) : Event()

    data class UpdateSoundDetection(
        val cubeId: Long,
        val isEnabled: Boolean,
    ) : Event()

    data class UpdateMotionDetection(
        val cubeId: Long,
        val isEnabled: Boolean,
    ) : Event()

    data class UpdateContinuousViewModeToggle(
        val cubeId: Long,
        val isEnabled: Boolean,
    ) : Event()

    data object OnCareEventsClick : Event()

    data object OnUpgradeToCareClick : Event()

    data object OnRepeatTrialClick : Event()

    data object OnSubscriptionInfoClick : Event()
}
