/*
 * Models the home screen's state, which is either a loading placeholder or a single content
 * snapshot of device, pet, subscription, units, feature availability and selected tab.
 */
package com.alnorel.tracker.home

import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import com.symetec.FeaturesAvailability
import com.symetec.MapHistoryMode
import com.symetec.MeasurementUnit
import com.symetec.DeviceRelation
import java.time.LocalDateTime

internal sealed interface HomeUiState : BaseViewModel.UiState {
    data object Loading : HomeUiState
    /**
     * The pet avatar, last tracker location and subscription are nullable, so they may be absent.
     * The three history segment thresholds are separate fields, and speed is the only Float among
     * them.
     */
    data class Content(
        val alnorelId: Long,
        val imei: String,
        val deviceId: String,
        val deviceName: String,
        val deviceBindingDate: LocalDateTime,
        val historySegmentTimeThresholds: Int,
        val historySegmentSpeedThresholds: Float,
        val historySegmentAccuracyThresholds: Int,
        val petId: Long,
        val petName: String,
        val petAvatar: String?,
        val lastTrackerLocation: LatLng?,
        val subscription: Subscription?,
        val relation: DeviceRelation,
        val measurementUnit: MeasurementUnit,
        val featuresAvailability: FeaturesAvailability,
        val selectedTab: MapHistoryMode,
        val showPaymentIssue: Boolean
    ) : HomeUiState
}
