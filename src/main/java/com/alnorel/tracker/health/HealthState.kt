/*
 * Represents the UI state as either a Loading placeholder or a Stats snapshot that holds the
 * selected date, period, units, statistics, per-day progress, pet details and subscription data.
 */
package com.alnorel.tracker.health

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import com.symetec.ActivityPeriod
import com.symetec.HealthStats
import com.symetec.MeasurementUnit
import java.time.LocalDate
import java.time.LocalDateTime

sealed interface HealthState : BaseViewModel.UiState {

    object Loading : HealthState

    data class Stats(
        val isLoadingData: Boolean,
        val selectedDate: LocalDate,
        val deviceBindingDateTime: LocalDateTime,
        val firstActiveDate: LocalDate,
        val activityPeriod: ActivityPeriod,
        val measurementUnit: MeasurementUnit,
        val healthStats: HealthStats?,
        val dayProgress: Map<LocalDate, Int>?,
        val petName: String,
        val petAvatar: String?,
        val subscription: Subscription?,
        val showUpgradeBanner: Boolean,
    ) : HealthState
}
