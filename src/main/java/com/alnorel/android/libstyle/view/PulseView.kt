/*
 * A square view with a pulse background whose alpha cycles between 1 and 0.8 without end once
 * startPulse is called. The single animator field is owned by startPulse and stopPulse. A detach
 * cancels the animation but keeps the reference, so the next attach starts it again. onMeasure
 * shrinks both sides to the smaller one.
 */
package com.alnorel.android.libstyle.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.libstyle.R.drawable as Drawables
import kotlin.math.min

@StabilityInferred(parameters = 0)
class PulseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: Animator? = null

    init {
        setBackgroundResource(Drawables.pulseBackground)
    }

    /**
     * Each 800 ms leg fades from 1 to 0.8, then REVERSE brings it back, repeating forever.
     */
    private fun createAnimator() = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.8f).apply {
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = Animation.INFINITE
    }

    fun startPulse() {
        // Stopping first ensures at most one animator drives the alpha.
        stopPulse()
        animator = createAnimator().also {
            it.start()
        }
    }

    fun stopPulse() {
        animator?.cancel()
        // Cancel can leave alpha at a mid-pulse value, so it is reset to fully opaque.
        alpha = 1f
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pulse paused by a detach carries on once the view is attached again.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // The animator is cancelled but not cleared, which lets onAttachedToWindow restart it.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a 120 by 80 measurement becomes 80 by 80.
        val minBound = min(measuredWidth, measuredHeight)
        setMeasuredDimension(minBound, minBound)
    }
}
