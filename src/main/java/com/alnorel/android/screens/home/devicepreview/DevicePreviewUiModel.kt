/*
 * Holds the UI state for the device preview cards on the home screen, as a sealed hierarchy with
 * one variant each for cameras, fountains and trackers. Every variant carries a drawable, a name,
 * a shared flag, a Status and an analytics device type. Fountain turns itself into a
 * FountainDevicePreviewCardModel, and Tracker may carry optional Info.
 */
package com.alnorel.android.screens.home.devicepreview

import android.net.Uri
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.symetec.FountainDevicePreviewCardModel
import com.symetec.MaintenanceState
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.model.CubeWifiNetworkQualitySignal
import java.util.Date

/**
 * Being sealed, a when over the three variants can be exhaustive without an else branch.
 */
sealed class DevicePreviewUiModel {

    /**
     * All three variants use this for their deviceStatus field.
     */
    enum class Status {
        Online,
        Offline,
        Busy,
        FirmwareUpdateInProgress,
        PrivacyMode,
        Unknown
    }

    /**
     * Only cameras carry care, payment, Alexa and Wi-Fi fields. The snapshot timestamp and Uri may
     * be null, but careSnapshotUpdatedAt is always set.
     */
    data class Camera(
        val cubeId: Long,
        val backgroundImageUrl: String?,
        @DrawableRes val deviceDrawable: Int,
        val deviceName: String,
        val deviceTypeSupportName: String,
        val hasUnpaidCare: Boolean,
        val hasNotUpdatedPaymentDetails: Boolean,
        @DrawableRes val careStatusImage: Int?,
        @DrawableRes val alexaStatusImage: Int?,
        val deviceStatus: Status,
        val shared: Boolean,
        val wifiNetworkQualitySignal: CubeWifiNetworkQualitySignal?,
        val isOwnCamera: Boolean,
        val careSnapshotTimestamp: Date?,
        val careSnapshotUri: Uri?,
        val careSnapshotUpdatedAt: Long,
        val mixpanelDeviceType: MixpanelEvent.DeviceType
    ) : DevicePreviewUiModel()

    data class Fountain(
        val deviceId: Long,
        @DrawableRes val deviceDrawable: Int,
        val deviceName: String,
        val deviceTypeSupportName: String,
        val deviceStatus: Status,
        val shared: Boolean,
        val backgroundImageUrl: String?,
        val mixpanelDeviceType: MixpanelEvent.DeviceType,
        val fountainMaintenanceStatusInPercentage: Int?,
        val filterMaintenanceStatusInPercentage: Int?
    ) : DevicePreviewUiModel() {

        // A maintenance state is only shown for the percentages that are known.
        fun toStatusCard(): FountainDevicePreviewCardModel {
            // Fountain at 80 and filter null gives a fountain MaintenanceState of 80 and null for
            // the filter slot.
            return FountainDevicePreviewCardModel(
                deviceName,
                backgroundImageUrl,
                deviceDrawable,
                if (fountainMaintenanceStatusInPercentage != null) MaintenanceState(R.string.dashboard_fountain_card_fountain_maintenance_label, fountainMaintenanceStatusInPercentage) else null,
                if (filterMaintenanceStatusInPercentage != null) MaintenanceState(R.string.dashboard_fountain_card_filter_maintenance_label, filterMaintenanceStatusInPercentage) else null
            )
        }
    }

    /**
     * When info is null, the card has no battery, location or pet details to show.
     */
    data class Tracker(
        val alnorelId: Long,
        @DrawableRes val deviceDrawable: Int,
        val deviceName: String,
        val deviceTypeSupportName: String,
        val deviceStatus: Status,
        val shared: Boolean,
        val backgroundImageUrl: String?,
        val mixpanelDeviceType: MixpanelEvent.DeviceType,
        val info: Info?
    ) : DevicePreviewUiModel() {

        /**
         * Any Info has a non-null location, and batteryLevel is read by batteryDrawable to choose
         * its icon.
         */
        data class Info(
            val batteryLevel: Int,
            val isCharging: Boolean,
            val location: LatLng,
            val avatarUrl: String?,
            val petName: String
        )
    }
}
