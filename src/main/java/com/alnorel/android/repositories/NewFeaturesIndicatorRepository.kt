/*
 * Declares checks and marks for new-feature indicators, one per Type.
 */
package com.alnorel.android.repositories

interface NewFeaturesIndicatorRepository {

    fun shouldShowIndicator(type: Type): Boolean
    fun markIndicatorSeen(type: Type)

    /**
     * Each key serves as the SharedPreferences key for the seen version and matches a field name
     * in the remote config JSON.
     */
    enum class Type(val remoteConfigKey: String) {
        HOME_TAB_STORE("store_new_deals_version"),
        CAMERA_PREVIEW_SETTINGS("camera_settings_version"),
        CAMERA_SETTINGS_GEOFENCE("geofence_settings_version"),
        CAMERA_SETTINGS_MOTION_ZONES("motion_zones_settings_version"),
    }
}
