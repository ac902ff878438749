/*
 * Defines the closed set of UI events a tracker home view model receives, each a
 * BaseViewModel.UiEvent. Because the interface is sealed, a when over these events can be
 * exhaustive, so adding an event makes every such when handle it. Events without inputs are data
 * objects, one instance each; events with inputs are data classes compared by their fields.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import java.time.LocalDate
import java.util.Locale

sealed interface TrackerHomeEvent : BaseViewModel.UiEvent {
    data class ActivityPeriodTypeChanged(val activityPeriod: ActivityPeriod, val locale: Locale) : TrackerHomeEvent
    data class ActivityPeriodSelected(val selectedDate: LocalDate, val locale: Locale) : TrackerHomeEvent
    data object ShowTrackerLocation : TrackerHomeEvent
    data object ShowUserLocation : TrackerHomeEvent
    data object NotificationActionClicked : TrackerHomeEvent
    data object NotificationCloseClicked : TrackerHomeEvent
    data object LoadMoreNotifications : TrackerHomeEvent
    data class MapTypeChanged(val mapType: MapType) : TrackerHomeEvent
    data class PostBasicData(
        val imei: String,
        val deviceId: Long,
        val ignoreForceFirmwareUpdate: Boolean,
        val locale: Locale
    ) : TrackerHomeEvent

    /**
     * Each Switch event carries the on or off state as enable.
     */
    data class SwitchWalkMode(val enable: Boolean) : TrackerHomeEvent

    data class SwitchLostMode(val enable: Boolean) : TrackerHomeEvent

    data class SwitchLed(val enable: Boolean) : TrackerHomeEvent

    data class SwitchBuzzer(val enable: Boolean) : TrackerHomeEvent

    data class SwitchNotifications(val enable: Boolean) : TrackerHomeEvent

    data class ActivityGoalUpdated(val locale: Locale) : TrackerHomeEvent

    data class DailyProgressUpdateRequest(val weekStartDate: LocalDate) : TrackerHomeEvent
}
