/*
 * Value holder for a repeat-trial offer: an optional header, description, call-to-action text and
 * promo image, plus a required duration and url. Equality compares all six fields, and hashCode
 * folds them in the same order.
 */
package com.alnorel.android.screens.camera.settings.detection

import java.time.Duration

class CameraDetectionRepeatTrial(
    val header: String?,
    val description: String?,
    val ctaText: String?,
    val duration: Duration,
    val url: String,
    val promoImageUrl: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraDetectionRepeatTrial) return false
        if (header != other.header) return false
        if (description != other.description) return false
        if (ctaText != other.ctaText) return false
        // Duration compares by value, so two separate instances of equal length match.
        if (duration != other.duration) return false
        if (url != other.url) return false
        if (promoImageUrl != other.promoImageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // A null optional field hashes as 0, so it adds the same as a string whose hash is 0;
        // equals still tells the two apart.
        var result = header?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (promoImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraDetectionRepeatTrial(" +
            "header=$header, " +
            "description=$description, " +
            "ctaText=$ctaText, " +
            "duration=$duration, " +
            "url=$url, " +
            "promoImageUrl=$promoImageUrl" +
            ")"
    }
}
