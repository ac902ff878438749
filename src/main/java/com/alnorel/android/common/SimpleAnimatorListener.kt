/*
 * Lets subclasses tell a cancelled run from a completed one: cancel sets the flag, start clears
 * it, and neither repeat nor cancel can be overridden.
 */
package com.alnorel.android.common

import android.animation.Animator

abstract class SimpleAnimatorListener : Animator.AnimatorListener {

    var cancelled = false

    final override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    final override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

}
