/*
 * Holds the values of a setup event as a Gson-mapped data class, with nested types that become
 * child JSON objects for Wi-Fi network details and per-category care motion settings.
 */
package com.alnorel.android.metrics.model

import com.google.gson.annotations.SerializedName

data class SetupEventValue(
        @field:SerializedName("device_name")
        val deviceName: String?,
        @field:SerializedName("ntw")
        val networkType: String,
        @field:SerializedName("ntw_gen")
        val networkGeneration: Double?,
        @field:SerializedName("firmware_version")
        val firmwareVersion: String?,
        @field:SerializedName("number_networks")
        val numberOfNetworks: Int?,
        @field:SerializedName("wifi_network_details")
        val wifiNetworkDetails: NetworkDetails?,
        @field:SerializedName("alnorel_id")
        val alnorelId: Long?,
        @field:SerializedName("number_bt_devices_found")
        val numberOfBtDevicesFound: Int?,
        @field:SerializedName("device_setup_step")
        val setupStep: String?,
        @field:SerializedName("connection_quality")
        val connectionQuality: String?,
        @field:SerializedName("rssi")
        val rssi: Int?,
        @field:SerializedName("error")
        val error: String?,
        @field:SerializedName("selected_cam_version")
        val selectedCamVersion: Int?,
        @field:SerializedName("care_upselled")
        val careUpselled: Boolean?,
        @field:SerializedName("cta_id")
        val ctaId: String?,
        @field:SerializedName("care_motion_settings_changed")
        val careMotionSettingsChanged: Boolean?,
        @field:SerializedName("care_motion_settings")
        val careMotionSettingsEventValue: CareMotionSettingsEventValue?
) : EventValue() {

    // Holds two required flags for one motion category, serialized under the keys video and
    // alerts.
    data class CareMotionSettingEventValue(
            @field:SerializedName("video")
            val video: Boolean,
            @field:SerializedName("alerts")
            val alerts: Boolean
    )

    // Holds one CareMotionSettingEventValue per category, so care_motion_settings becomes an
    // object with humans, pets and other_motion, each holding video and alerts.
    data class CareMotionSettingsEventValue(
            @field:SerializedName("humans")
            val humansCareSetting: CareMotionSettingEventValue,
            @field:SerializedName("pets")
            val petsCareSetting: CareMotionSettingEventValue,
            @field:SerializedName("other_motion")
            val otherMotionCareSetting: CareMotionSettingEventValue
    )

    // Serialized as wifi_network_details, and only network_name is required. Its rssi sits inside
    // this nested object, so it does not clash with the top-level rssi.
    data class NetworkDetails(
            @field:SerializedName("network_name")
            val name: String,
            @field:SerializedName("rssi")
            val rssi: Int?,
            @field:SerializedName("security_type")
            val securityType: String?
    )
}
