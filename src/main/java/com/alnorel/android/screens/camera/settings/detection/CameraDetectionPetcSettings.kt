/*
 * Value holder for whether motion and sound detection are on, with hand-written equality, hashing
 * and text, so two instances with the same flags compare equal.
 */
package com.alnorel.android.screens.camera.settings.detection

class CameraDetectionPetcSettings(
    val isMotionDetectionEnabled: Boolean,
    val isSoundDetectionEnabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraDetectionPetcSettings) return false
        if (isMotionDetectionEnabled != other.isMotionDetectionEnabled) return false
        if (isSoundDetectionEnabled != other.isSoundDetectionEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isMotionDetectionEnabled.hashCode()
        // Uses the 31-multiplier combine, so swapping the flags, such as (true, false) against
        // (false, true), gives a different hash.
        result = 31 * result + isSoundDetectionEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraDetectionPetcSettings(" +
            "isMotionDetectionEnabled=$isMotionDetectionEnabled, " +
            "isSoundDetectionEnabled=$isSoundDetectionEnabled" +
            ")"
    }
}
