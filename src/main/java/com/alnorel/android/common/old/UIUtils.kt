/*
 * View extensions that hide (animateVisibility) or show (fadeIn) a view by animating alpha through
 * its ViewPropertyAnimator. A tag under R.id.visibility_animation_tag marks a fade in progress; it
 * is set when a fade starts and cleared when one ends uncancelled. While the tag is present, the
 * early return that skips a view already in its target state does not apply. Each call first
 * cancels the view's running animation, and the listener's cancelled flag stops a cancelled fade
 * from applying its end state or calling endAction.
 */
package com.alnorel.android.common.old

import android.animation.Animator
import android.view.View

/**
 * Distinct marker objects; the code here only checks whether the tag is null.
 */
private val showTag = Any()
private val hideTag = Any()

@JvmOverloads
fun View.animateVisibility(
    animate: Boolean = true,
    visibility: Int = View.GONE,
    duration: Long = 300L,
    endAction: () -> Unit = {}) {
    val view = this
    // Without animation, the visibility applies at once and endAction runs synchronously.
    if (!animate) {
        view.animate().cancel()
        view.setVisibility(visibility)
        endAction.invoke()
        return
    }

    // Already in the target visibility with no fade pending, so nothing happens and endAction is
    // not called.
    if (view.visibility == visibility && view.getTag(R.id.visibility_animation_tag) == null) {
        return
    }

    view.setTag(R.id.visibility_animation_tag, hideTag)
    view.animate().cancel()
    view.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if (isCancelled()) {
                    return
                }
                super.onAnimationEnd(animation)

                // Alpha is left at 0 after the fade; fadeIn restores it.
                view.visibility = visibility
                view.setTag(R.id.visibility_animation_tag, null)
                endAction.invoke()
            }
        })
        .start()
}

@JvmOverloads
fun View.fadeIn(animate: Boolean = true, duration: Long = 300L, endAction: () -> Unit = {}) {
    val view = this
    if (!animate) {
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
        endAction.invoke()
        return
    }

    // Skips only when the view is fully shown and no fade is pending.
    if (view.visibility == View.VISIBLE && view.alpha == 1f && view.getTag(R.id.visibility_animation_tag) == null) {
        return
    }

    view.setTag(R.id.visibility_animation_tag, showTag)
    view.animate().cancel()
    view.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // A hidden view is made visible at alpha 0 so the fade starts from transparent; an
                // already visible view fades from its current alpha.
                if (view.visibility != View.VISIBLE) {
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isCancelled()) {
                    return
                }
                super.onAnimationEnd(animation)

                view.visibility = View.VISIBLE
                view.setTag(R.id.visibility_animation_tag, null)

                endAction.invoke()
            }
        })
        .start()
}
