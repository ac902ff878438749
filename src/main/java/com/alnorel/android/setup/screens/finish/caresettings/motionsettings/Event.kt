/*
 * User intents for this screen: loading and saving a cube's care settings, logging completion, and
 * toggling video recording per trigger type or push notifications per push type.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.mvvm.BaseViewModel

sealed class Event : BaseViewModel.UiEvent {
    data class LoadCareEvents(val cubeId: Long) : Event()

    data class UpdateCareSettings(
        val cubeId: Long,
        val skip: Boolean
    ) : Event()
    /**
     * Carries no payload, so one shared instance serves every send.
     */
    data object LogCompletedMotionSettingsEvent : Event()
    data class UpdateVideoRecordingSetting(
        val isEnabled: Boolean,
        val triggerType: CareTriggerType
    ) : Event()

    data class UpdatePushNotificationSetting(
        val isEnabled: Boolean,
        val pushType: CarePushType
    ) : Event()
}
