/*
 * Tap-to-speak control built from stacked icon views that it inflates itself. A click disables the
 * view, starts two animation chains at once and only then calls the listener that was set. One
 * chain brings in the idle and ripple icons in place of the listening and mic icons. After a 2000
 * ms pause it swaps them back and re-enables the view. The other chain hides the processing icon,
 * shows the pressed icon and, after its own 2000 ms pause, hides the pressed icon and shows the
 * processing icon again.
 */
package com.alnorel.android.avs.controls

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alnorel.android.common.old.animateVisibility
import com.alnorel.android.common.old.fadeIn

internal class AlexaTapToSpeakButton : RelativeLayout {

    /**
     * Only the XML inflation constructors exist; this one passes 0 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.tap_to_speak, this, true)
        idleIcon = findViewById(R.id.alexa_idle_icon)
        pressedIcon = findViewById(R.id.alexa_pressed_icon)
        rippleView = findViewById(R.id.alexa_ripple_view)
        listeningIcon = findViewById(R.id.alexa_listening_icon)
        processingIcon = findViewById(R.id.alexa_processing_icon)
        micIcon = findViewById(R.id.alexa_mic_icon)
    }

    private val idleIcon: View
    private val pressedIcon: View
    private val rippleView: View
    private val listeningIcon: View
    private val processingIcon: View
    private val micIcon: View

    /**
     * Wraps the given listener so that every click runs releaseButton first. Passing null removes
     * the listener without wrapping it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null) {
            super.setOnClickListener(null)
        } else {
            super.setOnClickListener { view ->
                releaseButton()
                listener.onClick(view)
            }
        }
    }

    private fun resetVisuals() {
        hideRestState()
        showProcessingState()
    }

    /**
     * Posts to this view's message queue. The chains go on from these delayed runnables and from
     * the blocks passed to fadeIn and animateVisibility.
     */
    private fun postAfterDelay(afterAction: Runnable) {
        postDelayed(
            afterAction,
            2000
        )
    }

    private fun playPressFeedback() {
        pressedIcon.fadeIn(duration = SHORT_ANIM_DURATION) {
            postAfterDelay {
                showPressedState()
            }
        }
    }

    private fun enableButton() {
        isEnabled = true
    }

    /**
     * Disabled here so the view ignores further clicks until showRestState reaches enableButton at
     * the end of its chain.
     */
    private fun releaseButton() {
        isEnabled = false
        resetVisuals()
    }

    private fun showPressedState() {
        pressedIcon.animateVisibility(visibility = View.INVISIBLE, duration = SHORT_ANIM_DURATION) {
            hideProcessingState()
        }
    }

    /**
     * Fades the processing icon back in. This is the last step of the chain that
     * showListeningState starts.
     */
    private fun hideProcessingState() {
        processingIcon.fadeIn(duration = SHORT_ANIM_DURATION)
    }

    private fun showProcessingState() {
        showListeningState()
    }

    private fun showListeningState() {
        processingIcon.animateVisibility(visibility = View.INVISIBLE, duration = SHORT_ANIM_DURATION) {
            playPressFeedback()
        }
    }

    private fun showRestState() {
        listeningIcon.fadeIn(duration = NORMAL_ANIM_DURATION)
        micIcon.fadeIn(duration = NORMAL_ANIM_DURATION)
        idleIcon.animateVisibility(visibility = View.INVISIBLE, duration = NORMAL_ANIM_DURATION)
        rippleView.animateVisibility(visibility = View.INVISIBLE, duration = NORMAL_ANIM_DURATION) {
            enableButton()
        }
    }

    private fun hideRestState() {
        listeningIcon.animateVisibility(visibility = View.INVISIBLE, duration = NORMAL_ANIM_DURATION)
        micIcon.animateVisibility(visibility = View.INVISIBLE, duration = NORMAL_ANIM_DURATION)
        idleIcon.fadeIn(duration = NORMAL_ANIM_DURATION)
        rippleView.fadeIn(duration = NORMAL_ANIM_DURATION) {
            postAfterDelay {
                showRestState()
            }
        }
    }

    private companion object {
        /**
         * Milliseconds: 150 for the pressed and processing chain, 300 for the rest chain.
         */
        const val SHORT_ANIM_DURATION = 150L
        const val NORMAL_ANIM_DURATION = 300L
    }
}
