/*
 * Lists the actions the care events view model receives: loading settings for a cube, toggling
 * recording per trigger type, toggling pushes per push type, and recording onboarding progress.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {

    data object TrackDailyDiaryOnboardingActionCompleted : Event()

    data class LoadCareEvents(
        val cubeId: Long
    ) : Event()

    data class UpdateVideoRecordingSetting(
        val cubeId: Long,
        val isEnabled: Boolean,
        val careTriggerType: CareTriggerType
    ) : Event()

    data class UpdatePushNotificationSetting(
        val cubeId: Long,
        val isEnabled: Boolean,
        val carePushType: CarePushType
    ) : Event()

}
