/*
 * Top-level remote video player config, plus the key names it is stored under.
 */
package com.alnorel.android.model.remoteconfig

import com.google.gson.annotations.SerializedName

class VideoPlayerConfig {

    @SerializedName("preferences")
    var preferences: Preferences? = Preferences.DEFAULT

    companion object {
        /**
         * Formatted with one value, for example "abc", it gives "VIDEO_PLAYER_CONFIG_abc".
         */
        const val KEY_TEMPLATE = "VIDEO_PLAYER_CONFIG_%s"
        const val DEVICE_MD5_KEY = "DEVICE_MD5_KEY"
        const val DEVICE_FAMILY_KEY = "DEVICE_FAMILY_KEY"
        const val USER_ID_KEY = "USER_ID_KEY"
    }
}
