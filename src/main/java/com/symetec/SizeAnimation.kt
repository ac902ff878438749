/*
 * Animates one layout dimension of a view from its current layout-param size to a target size over
 * the given duration.
 */
package com.symetec

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SizeAnimation(
    private val toDimension: Int,
    private val view: View,
    private val type: Dimension,
    duration: Long
) : Animation() {

    private val startSize: Int

    init {
        // The start size is read once, at construction, not when the animation starts.
        startSize = when (type) {
            Dimension.HEIGHT -> view.layoutParams.height
            Dimension.WIDTH -> view.layoutParams.width
        }
        setDuration(duration)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear step from start to target: start 100, target 300 and interpolatedTime 0.5 give
        // 100 + 100 = 200.
        val value = startSize + ((toDimension - startSize) * interpolatedTime).toInt()
        when (type) {
            Dimension.HEIGHT -> view.layoutParams.height = value
            Dimension.WIDTH -> view.layoutParams.width = value
        }
        // Setting layoutParams alone does not re-measure the view, so requestLayout is needed to
        // apply the new size.
        view.requestLayout()
    }

    enum class Dimension {
        WIDTH, HEIGHT
    }

}
