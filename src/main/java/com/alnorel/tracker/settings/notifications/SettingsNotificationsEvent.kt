/*
 * Defines the inputs the notification settings view model reacts to: a readiness signal and a
 * single switch change for one device.
 */
package com.alnorel.tracker.settings.notifications

import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsNotificationsEvent : BaseViewModel.UiEvent {
    data object UiReady : SettingsNotificationsEvent

    data class NotificationsState(
        val deviceId: String,
        val type: NotificationType,
        val isEnabled: Boolean
    ) : SettingsNotificationsEvent {
        /**
         * ALL targets the master switch, and each other value targets one category switch.
         */
        enum class NotificationType {
            ALL,
            FENCES_ENTER,
            FENCES_EXIT,
            HEALTH_GOALS
        }
    }
}
