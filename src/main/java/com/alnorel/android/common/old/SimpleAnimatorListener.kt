/*
 * Animator listener with no-op callbacks that records whether the current run was cancelled. Start
 * clears the flag and cancel sets it, so subclasses can check isCancelled in onAnimationEnd, which
 * Android still calls after a cancel.
 */
package com.alnorel.android.common.old

import android.animation.Animator

abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    fun isCancelled(): Boolean {
        return cancelled
    }
}
