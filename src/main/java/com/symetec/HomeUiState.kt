/*
 * Describes what the home screen can show: an Initial state before any data, then a HomeData
 * snapshot that bundles the map type, pet, device status, camera move, notifications, activity
 * data and flags. HomeData derives isActionEnabled from the device's relation, its subscription
 * and the settings feature flag. Nested types model walk mode as a three-way state and wrap camera
 * moves in a salted value.
 */
package com.symetec

import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.random.Random
import kotlin.time.Duration

/**
 * Being sealed, a when over HomeUiState can be exhaustive without an else branch.
 */
sealed interface HomeUiState : BaseViewModel.UiState {

    /**
     * Has no fields, so it stays equal to itself across emissions.
     */
    data object Initial : HomeUiState


    /**
     * Each field is a full snapshot; changing one field means building a new instance, usually
     * with copy().
     */
    data class HomeData(
        val mapType: MapType,
        val petInfo: Pet,
        val deviceStatus: DeviceStatus,
        val locationCameraUpdate: LocationCameraUpdate?,
        val activityNotifications: NotificationsState?,
        val activityHealth: ActivityHealth?,
        val showBlockingLoading: Boolean,
        val notification: Notice?,
        val isNotificationEnabled: Boolean,
        val isNpsSurveyAvailable: Boolean,
        val firmwareUpdateUri: Uri?,
    ) : HomeUiState {

        /**
         * Computed once per instance, as isActionEnabled is; copy() rebuilds both. Example: OWNER
         * with a null subscription gives false even when the settings feature is enabled.
         */
        private val isOwner: Boolean = deviceStatus.relation == DeviceRelation.OWNER

        // Owners need a subscription; other users only need the feature to be available.
        val isActionEnabled: Boolean = with(deviceStatus) {
            (subscription != null || !isOwner)
                    && featuresAvailability.settings.enabled
        }

        /**
         * dayProgress is nullable, so a missing map is distinct from an empty one.
         */
        data class ActivityHealth(
            val selectedDate: LocalDate,
            val period: ActivityPeriod,
            val periodTotal: PeriodTotal,
            val dayProgress: Map<LocalDate, Int>?,
            val showUpgradeBanner: Boolean,
        )

        sealed interface WalkModeState {
            /**
             * True only for Enabled, including while isDisabling is set; Enabling still reads as
             * false.
             */
            val isEnabled: Boolean
                get() = this is Enabled

            data object Disabled : WalkModeState

            data object Enabling : WalkModeState

            data class Enabled(
                val id: Int,
                val startTime: ZonedDateTime,
                val route: List<LatLng>,
                val distance: Distance,
                val isDisabling: Boolean,
            ) : WalkModeState
        }

        /**
         * The salt is part of data-class equality, so two updates to the same position, bounds and
         * zoom compare unequal unless the same salt is passed.
         */
        data class LocationCameraUpdate(
            val latLng: LatLng,
            val bounds: LatLngBounds? = null,
            val zoom: Float? = null,
            val animate: Boolean = false,
            // nonce
            private val salt: Int = Random.nextInt(),
        )

        /**
         * relation, subscription and featuresAvailability feed isActionEnabled; the location
         * fields are nullable one by one.
         */
        data class DeviceStatus(
            val deviceId: String,
            val deviceName: String,
            val alnorelId: Long,
            val imei: String,
            val deviceBindingDate: LocalDateTime,
            val location: LatLng?,
            val locationAccuracyInMeters: Int?,
            val locationAddress: String?,
            val locationTime: ZonedDateTime?,
            val batteryLevel: Int,
            val isCharging: Boolean,
            val isBluetoothConnected : Boolean,
            val lteSignal: Int?,
            val isInWifiZone: Boolean,
            val wifiZoneName: String?,
            val lostModeStatus: LiveLocationDuration,
            val lostModeDuration: Duration,
            val lostModeStartTime: ZonedDateTime?,
            val lostModeStartingStatus: LostModeStartingStatus?,
            val ledStatus: LightStatus,
            val buzzerStatus: SoundStatus,
            val walkModeState: WalkModeState,
            val measurementUnit: MeasurementUnit,
            val subscription: Subscription?,
            val virtualFences: List<VirtualFence>?,
            val relation: DeviceRelation,
            val featuresAvailability: FeaturesAvailability,
            val historySegmentConfig: com.symetec.HistorySegmentConfig,
        )

    }
}
