/*
 * Defines the UI events the health stats view model receives: picking a date, requesting a week's
 * daily progress, or switching the activity period, with a locale attached where needed.
 */
package com.alnorel.tracker.health

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.ActivityPeriod
import java.time.LocalDate
import java.util.Locale

sealed interface HealthStatsEvent : BaseViewModel.UiEvent {
    data class PeriodSelected(val selectedDate: LocalDate, val locale: Locale) : HealthStatsEvent
    data class DailyProgressUpdateRequest(val weekStartDate: LocalDate) : HealthStatsEvent
    data class PeriodTypeChanged(val activityPeriod: ActivityPeriod, val locale: Locale) : HealthStatsEvent
}
