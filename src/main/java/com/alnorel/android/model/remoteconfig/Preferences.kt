/*
 * Wrapper for the capability rule list parsed from remote config.
 */
package com.alnorel.android.model.remoteconfig

import com.google.gson.annotations.SerializedName

class Preferences {

    @SerializedName("capabilityPreferences")
    var capabilityPreferences: List<CapabilityPreference>? = emptyList()

    companion object {
        // A single shared instance, used as the fallback in VideoPlayerConfig.
        val DEFAULT = Preferences()
    }
}
