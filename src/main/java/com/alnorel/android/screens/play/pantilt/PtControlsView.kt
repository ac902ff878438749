/*
 * A ConstraintLayout with four direction buttons that reports press and release to an
 * OnControlEventListener, and briefly shows a limit-reached icon and text. One shared touch
 * listener maps each button's id to a direction on ACTION_DOWN and sends stop on ACTION_UP or
 * ACTION_CANCEL. The nested PtLimitFadeAnimator owns a visibility flag that keeps overlapping
 * limit events from restarting the fade cycle. Call showLimitReached to fill in the icon and text
 * and then run that cycle.
 */
package com.alnorel.android.screens.play.pantilt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewPtControlsBinding
import com.alnorel.android.helpers.SimpleAnimationListener
import com.alnorel.android.helpers.delayOnLifecycle
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.petc.api.PanTiltLimit

class PtControlsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * While this is null, touches still toggle the pressed state, but no commands are sent.
     */
    var controlClickListener: OnControlEventListener? = null
    private val binding: ViewPtControlsBinding = ViewPtControlsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Returning true for down, up and cancel consumes the event, so the button's own onTouchEvent
     * does not run for it. Any other action, such as a move, returns false and is passed on.
     */
    private val touchListener = OnTouchListener { view, motionEvent ->
        var handled = true
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                when (view.id) {
                    R.id.control_fourth_button -> controlClickListener?.onDownDirection()
                    R.id.control_first_button -> controlClickListener?.onLeftDirection()
                    R.id.control_second_button -> controlClickListener?.onRightDirection()
                    R.id.control_third_button -> controlClickListener?.onUpDirection()
                }
                // Pressed state is set by hand because the consumed event never reaches the
                // button's default press handling.
                view.isPressed = true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                controlClickListener?.onStop()
                view.isPressed = false
            }
            else -> {
                handled = false
            }
        }
        return@OnTouchListener handled
    }

    /**
     * Assigned in init by setupFadeAnimator, which runs after the binding has inflated the three
     * views it animates.
     */
    private lateinit var fadeAnimator: PtLimitFadeAnimator

    init {
        binding.controlFourthButton.setOnTouchListener(touchListener)
        binding.controlFirstButton.setOnTouchListener(touchListener)
        binding.controlSecondButton.setOnTouchListener(touchListener)
        binding.controlThirdButton.setOnTouchListener(touchListener)
        applyAttributes(attrs)
        setupFadeAnimator()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The margin is read from the first entry of the PanTiltControlsView styleable. If the XML
        // does not set it, the pan_tilt_buttons_margin dimension is used instead.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PanTiltControlsView, 0, 0)
        val buttonMargin = a.getDimensionPixelSize(
                0,
                resources.getDimensionPixelOffset(R.dimen.pan_tilt_buttons_margin))
        // The TypedArray is recycled once the value has been read. It is not touched again.
        a.recycle()
        val secondButtonLp = binding.controlSecondButton.layoutParams as MarginLayoutParams
        // The second button gets the margin on its left and the third button gets it on its right.
        // The layout params are then reassigned so the change takes effect.
        secondButtonLp.setMargins(buttonMargin, 0, 0, 0)
        binding.controlSecondButton.layoutParams = secondButtonLp

        val thirdButtonLp = binding.controlThirdButton.layoutParams as MarginLayoutParams
        thirdButtonLp.setMargins(0, 0, buttonMargin, 0)
        binding.controlThirdButton.layoutParams = thirdButtonLp
    }

    private fun setupFadeAnimator() {
        fadeAnimator = PtLimitFadeAnimator(
                setOf(binding.divider, binding.cubeCamImage, binding.cubeCamLabel)
        )
    }

    private fun getLimitIconRes(limit: PanTiltLimit): Int = when (limit) {
        PanTiltLimit.Left -> R.drawable.ic_limit_reached_left
        PanTiltLimit.Right -> R.drawable.ic_limit_reached_right
        PanTiltLimit.Up -> R.drawable.ic_limit_reached_up
        PanTiltLimit.Down -> R.drawable.ic_limit_reached_bottom
    }

    private fun getLimitTextRes(limit: PanTiltLimit): Int = when (limit) {
        PanTiltLimit.Left, PanTiltLimit.Right -> R.string.pantilt_limit_reached_horizontal_text
        PanTiltLimit.Up, PanTiltLimit.Down -> R.string.pantilt_limit_reached_vertical_text
    }

    /**
     * The icon and text are set before the animation guard. A second limit event during a running
     * fade therefore swaps the content without restarting the fade.
     */
    fun showLimitReached(limit: PanTiltLimit) {
        binding.cubeCamImage.setImageResource(getLimitIconRes(limit))
        binding.cubeCamLabel.setText(getLimitTextRes(limit))
        fadeAnimator.showTemporarily()
    }

    interface OnControlEventListener {
        fun onLeftDirection()
        fun onRightDirection()
        fun onUpDirection()
        fun onDownDirection()
        fun onStop()
    }

    /**
     * Fades a fixed set of views in, keeps them for a delay, then fades them out to GONE.
     */
    inner class PtLimitFadeAnimator(private val panTiltViews: Set<View>) {

        /**
         * Becomes true when any fade-in starts and false when any fade-out ends. It blocks
         * re-entry while the views are shown.
         */
        private var visible: Boolean = false

        private fun createFadeInAnimation(): AlphaAnimation {
            return AlphaAnimation(0f, 1f).apply {
                duration = 200
                interpolator = LinearInterpolator()
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animation) {
                        visible = true
                    }
                })
            }
        }

        /**
         * The fade-out does not keep its final alpha. Without setting the view to GONE at the end,
         * the view would snap back to fully opaque.
         */
        private fun createFadeOutAnimation(view: View): AlphaAnimation {
            return AlphaAnimation(1f, 0f).apply {
                duration = 200
                interpolator = LinearInterpolator()
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        view.setVisibleOrGone(false)
                        visible = false
                    }
                })
            }
        }

        private fun fadeIn() {
            panTiltViews.forEach { view: View ->
                view.startAnimation(createFadeInAnimation())
                // The view is made visible right after its animation starts, so it appears at
                // alpha 0 and fades up over 200 ms.
                view.setVisibleOrGone(true)
            }
        }

        private fun fadeOut() {
            panTiltViews.forEach { view: View ->
                view.startAnimation(createFadeOutAnimation(view))
            }
        }

        // Fades the limit views in and fades them out again after a delay
        fun showTemporarily() {
            // Example: a call at 0 ms fades in over 200 ms and starts the fade-out at 2000 ms,
            // which ends near 2200 ms. A call in that window returns here.
            if (visible) {
                return
            }
            fadeIn()
            delayOnLifecycle(2000) { fadeOut() }
        }
    }
}
