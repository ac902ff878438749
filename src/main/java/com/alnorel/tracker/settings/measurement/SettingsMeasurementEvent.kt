/*
 * Events that the measurement settings screen sends to its view model: one when it is ready, and
 * one carrying a device id and the chosen units.
 */
package com.alnorel.tracker.settings.measurement

import com.symetec.MeasurementUnit
import com.alnorel.android.mvvm.BaseViewModel

internal sealed interface SettingsMeasurementEvent: BaseViewModel.UiEvent {
    data object UiReady : SettingsMeasurementEvent
    data class ChangeDuration(val deviceId: String, val measurementUnits: MeasurementUnit) : SettingsMeasurementEvent
}
