/*
 * Fades views in and out with the view's property animator. While a fade runs, the view carries a
 * marker tag under R.id.action_marker, so later calls can tell a settled view from one that is
 * still animating. Each call cancels the running fade first, and a cancelled listener skips its
 * end work. As a result, only the latest call sets visibility, clears the tag and runs its end
 * action.
 */
package com.alnorel.android.common

import android.animation.Animator
import android.view.View
import com.alnorel.android.R

const val animationDuration = 300L

// Tags a view while a show/hide animation is running on it
private val showMarker = Object()
private val hideMarker = Object()

fun hideView(
    view: View,
    animated: Boolean = true,
    duration: Long = animationDuration,
    endAction: () -> Unit = {}
) {
    if (!animated) {
        view.animate().cancel()
        view.visibility = View.INVISIBLE
        endAction()
        return
    }
    // An invisible view with no marker needs no work; with a marker, a show may still be running,
    // so the hide goes ahead.
    if (view.visibility == View.INVISIBLE && view.getTag(R.id.action_marker) == null) return
    view.setTag(R.id.action_marker, hideMarker)
    view.animate().cancel()
    view.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : SimpleAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                super.onAnimationEnd(animation)
                view.visibility = View.INVISIBLE
                view.setTag(R.id.action_marker, null)
                endAction()
            }

        })
        .start()
}

fun showView(
    view: View,
    duration: Long = animationDuration,
    endAction: () -> Unit = {}
) {
    if (view.visibility == View.VISIBLE && view.alpha == 1f && view.getTag(R.id.action_marker) == null) return
    view.setTag(R.id.action_marker, showMarker)
    view.animate().cancel()
    view.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(object : SimpleAnimatorListener() {

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                super.onAnimationEnd(animation)
                view.visibility = View.VISIBLE
                view.setTag(R.id.action_marker, null)
                endAction()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // A hidden view starts from zero alpha, so it fades in instead of appearing fully
                // opaque at once.
                if (view.visibility != View.VISIBLE) {
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                }
            }

        })
        .start()
}
