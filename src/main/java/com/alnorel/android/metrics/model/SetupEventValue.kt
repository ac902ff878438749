package com.alnorel.android.metrics.model

import com.symetec.JsonFieldName

data class SetupEventValue(
        @field:JsonFieldName("device_name")
        val deviceName: String?,
        @field:JsonFieldName("ntw")
        val networkType: String,
        @field:JsonFieldName("ntw_gen")
        val networkGeneration: Double?,
        @field:JsonFieldName("firmware_version")
        val firmwareVersion: String?,
        @field:JsonFieldName("number_networks")
        val numberOfNetworks: Int?,
        @field:JsonFieldName("wifi_network_details")
        val wifiNetworkDetails: NetworkDetails?,
        @field:JsonFieldName("alnorel_id")
        val alnorelId: Long?,
        @field:JsonFieldName("number_bt_devices_found")
        val numberOfBtDevicesFound: Int?,
        @field:JsonFieldName("device_setup_step")
        val setupStep: String?,
        @field:JsonFieldName("connection_quality")
        val connectionQuality: String?,
        @field:JsonFieldName("rssi")
        val rssi: Int?,
        @field:JsonFieldName("error")
        val error: String?,
        @field:JsonFieldName("selected_cam_version")
        val selectedCamVersion: Int?,
        @field:JsonFieldName("care_upselled")
        val careUpselled: Boolean?,
        @field:JsonFieldName("cta_id")
        val ctaId: String?,
        @field:JsonFieldName("care_motion_settings_changed")
        val careMotionSettingsChanged: Boolean?,
        @field:JsonFieldName("care_motion_settings")
        val careMotionSettingsEventValue: CareMotionSettingsEventValue?
) : EventValue() {

    data class CareMotionSettingEventValue(
            @field:JsonFieldName("video")
            val video: Boolean,
            @field:JsonFieldName("alerts")
            val alerts: Boolean
    )

    /**
     * Holds one video/alerts pair each for humans, pets and other motion; all three are required.
     */
    data class CareMotionSettingsEventValue(
            @field:JsonFieldName("humans")
            val humansCareSetting: CareMotionSettingEventValue,
            @field:JsonFieldName("pets")
            val petsCareSetting: CareMotionSettingEventValue,
            @field:JsonFieldName("other_motion")
            val otherMotionCareSetting: CareMotionSettingEventValue
    )

    /**
     * This rssi is a separate "rssi" key nested under "wifi_network_details", distinct from the
     * top-level rssi.
     */
    data class NetworkDetails(
            @field:JsonFieldName("network_name")
            val name: String,
            @field:JsonFieldName("rssi")
            val rssi: Int?,
            @field:JsonFieldName("security_type")
            val securityType: String?
    )
}
