package com.symetec

import android.graphics.drawable.Drawable

/**
 * A [Drawable] together with whether or not it was decoded with sampling.
 */
class SampledDrawable(private val drawable: Drawable, private val sampled: Boolean) {
    fun getDrawable() = drawable
    fun isSampled() = sampled

    /**
     * Instances are equal only when both the drawable and the sampled flag match. hashCode
     * combines the same two fields, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is SampledDrawable) &&
                (drawable == other.drawable) &&
                (sampled == other.sampled)

    }

    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + sampled.hashCode()
    }
}
