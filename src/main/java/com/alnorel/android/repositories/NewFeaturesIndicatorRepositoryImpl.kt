/*
 * Decides whether to show a "new feature" indicator by comparing a version read from a remote
 * config JSON with the last version stored in SharedPreferences under the type's key.
 * shouldShowIndicator shows it while the stored value is below the configured one.
 * markIndicatorSeen stores the configured value, so the indicator stays hidden until the remote
 * version rises. The JSON is fetched and parsed again on every call.
 */
package com.alnorel.android.repositories

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson

private const val REMOTE_CONFIG_NEW_INDICATOR_KEY = "new_feature_indicator_config"

class NewFeaturesIndicatorRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : NewFeaturesIndicatorRepository {

    override fun shouldShowIndicator(type: NewFeaturesIndicatorRepository.Type): Boolean {
        // Without a remote config the indicator is never shown.
        val configIndicatorValue = getConfiguredCount(type) ?: return false
        // An unseen type reads 0, so a configured version 2 shows the indicator; after marking, 2
        // is stored and it stays hidden until the config reaches 3.
        val seenCount = sharedPreferences.getInt(type.remoteConfigKey, 0)
        return seenCount < configIndicatorValue
    }

    override fun markIndicatorSeen(type: NewFeaturesIndicatorRepository.Type) {
        // Store the configured version, or bump the stored one when no config is available
        val configIndicatorValue = getConfiguredCount(type)
        // With no config, the stored value goes up by one, for example 4 becomes 5.
        val newValue = configIndicatorValue ?: (sharedPreferences.getInt(type.remoteConfigKey, 0) + 1)
        sharedPreferences.edit().putInt(type.remoteConfigKey, newValue).apply()
    }

    private fun getConfiguredCount(type: NewFeaturesIndicatorRepository.Type): Int? {
        val configJson = remoteConfig.getString(REMOTE_CONFIG_NEW_INDICATOR_KEY)
        // An empty string means the config is unavailable.
        if (configJson.isEmpty()) return null
        // Gson throws JsonSyntaxException on malformed JSON, and this method does not catch it.
        val config = gson.fromJson(configJson, IndicatorConfig::class.java)
        return when(type) {
            NewFeaturesIndicatorRepository.Type.HOME_TAB_STORE -> config.storeNewDealsVersion
            NewFeaturesIndicatorRepository.Type.CAMERA_PREVIEW_SETTINGS -> config.cameraSettingsVersion
            NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_GEOFENCE -> config.geofenceSettingsVersion
            NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_MOTION_ZONES -> config.motionZonesSettingsVersion
        }
    }

    /**
     * The serialized names equal the Type keys, one field per Type.
     */
    private data class IndicatorConfig(
        @SerializedName("store_new_deals_version")
        val storeNewDealsVersion: Int,
        @SerializedName("camera_settings_version")
        val cameraSettingsVersion: Int,
        @SerializedName("geofence_settings_version")
        val geofenceSettingsVersion: Int,
        @SerializedName("motion_zones_settings_version")
        val motionZonesSettingsVersion: Int,
    )
}
