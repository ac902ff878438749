/*
 * Value object holding two Boolean flags, show and showIndicator, with equality, hashing and
 * toString all based on both flags.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class GeofenceSettingsConfig(
    val show: Boolean,
    val showIndicator: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeofenceSettingsConfig) return false
        if (show != other.show) return false
        return showIndicator == other.showIndicator
    }

    override fun hashCode(): Int {
        // Example: show=true, showIndicator=false gives 1231*31+1237 = 39398, using the JVM
        // Boolean hash codes.
        var result = show.hashCode()
        result = 31 * result + showIndicator.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeofenceSettingsConfig(show=$show, showIndicator=$showIndicator)"
    }
}
