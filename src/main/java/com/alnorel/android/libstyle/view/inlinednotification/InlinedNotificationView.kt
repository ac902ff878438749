/*
 * Shows an InlinedNotification as a coloured banner and reports clicks, close taps and timed
 * dismissals to a Listener. show() styles the background, icon and action row by type, starts
 * title rotation and schedules auto-dismiss, while show(null) or the timeout calls hide(). Two
 * text views take turns in an animated swap, and a posted runnable advances the titles. The
 * current notification is kept so that an equal repeat show does nothing and clicks are ignored
 * while nothing is shown.
 */
package com.alnorel.android.libstyle.view.inlinednotification

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.alnorel.android.libstyle.databinding.InlinedNotificationBinding
import com.symetec.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type.DEFAULT
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type.ERROR
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type.SECONDARY
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type.SUCCESS
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type.WARNING

class InlinedNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Read from the backgroundCornerRadius attribute in init and only applied when show builds a
     * background, so later changes affect the next distinct notification.
     */
    var backgroundCornerRadius: Float = 0f
    var listener: Listener? = null

    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.notification_stroke_width)
    private val dismissRunnable = Runnable { dismiss() }
    private val binding = InlinedNotificationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Pending title-rotation callback, replaced by every showTitle and removed by hide and on
     * detach.
     */
    private var rotateRunnable: java.lang.Runnable? = null

    /**
     * Null while hidden, and compared by data-class equality to skip redundant shows.
     */
    private var notification: InlinedNotification? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.InlinedNotificationView, 0, 0
        )
        backgroundCornerRadius = attributes.getDimension(R.styleable.InlinedNotificationView_backgroundCornerRadius, 0f)
        attributes.recycle()

        binding.root.setOnClickListener { onRootClick() }
        binding.ivClose.setOnClickListener { onCloseClick() }
    }

    /**
     * titleIn slides up from one view-height below while fading in, and titleOut slides up and
     * fades out. When both finish, titleIn is emptied and titleOut is reset in place with
     * claims[index], so titleOut is the view left holding the current title. The list must not be
     * empty, because claims[0] throws otherwise.
     */
    private fun showTitle(claims: List<CharSequence>, index: Int) {
        removeCallbacks(rotateRunnable)
        val titleIn = binding.titleIn
        titleIn.apply {
            alpha = 0f
            scaleY = 0.8f
            text = claims[index]
            translationY = measuredHeight.toFloat()
            animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(ROTATION_ANIMATION_DURATION)
                .translationY(0f)
                .withEndAction { clearText(titleIn) }
                .start()
        }
        val titleOut = binding.titleOut
        titleOut.apply {
            alpha = 1f
            scaleY = 1f
            translationY = 0f
            animate()
                .alpha(0f)
                .scaleY(0.8f)
                .setDuration(ROTATION_ANIMATION_DURATION)
                .translationY(-measuredHeight.toFloat())
                .withEndAction { restoreText(titleOut, claims, index) }
                .start()
        }
        // Posts the next step after ROTATION_DELAY (5000 ms), and advanceTitle decides whether it
        // rotates.
        rotateRunnable = Runnable { advanceTitle(claims, index) }
            .also { postDelayed(it, ROTATION_DELAY) }
    }

    private fun clearText(anchor: MaterialTextView) {
        anchor.text = ""
    }

    private fun restoreText(anchor: MaterialTextView, list: List<CharSequence>, index: Int) {
        anchor.apply {
            alpha = 1f
            scaleY = 1f
            translationY = 0f
            text = list[index]
        }
    }

    /**
     * A single title stops rotation here; otherwise the index wraps, e.g. three titles at index 2
     * go to (2 + 1) % 3 = 0.
     */
    private fun advanceTitle(claims: List<CharSequence>, index: Int) {
        if (claims.size > 1) {
            showTitle(claims, (index + 1) % claims.size)
        }
    }

    private fun onRootClick() {
        notification?.let {
            listener?.onClick()
        }
    }

    /**
     * Only notifies the listener; the banner stays visible until show(null) or the timeout.
     */
    private fun onCloseClick() {
        notification?.let {
            listener?.onCloseClicked()
        }
    }

    /**
     * Stops both timers and forgets the notification, so a later show with an equal value is not
     * skipped.
     */
    private fun hide() {
        removeCallbacks(dismissRunnable)
        removeCallbacks(rotateRunnable)
        notification = null
        setVisibleOrGone(false)
    }

    /**
     * Reached only through dismissRunnable when dismissDuration elapses, not from the close
     * button.
     */
    private fun dismiss() {
        hide()
        listener?.onDismissed()
    }

    fun show(notification: InlinedNotification?) {
        if (notification == null) {
            hide()
            return
        }

        // Equal data is treated as already shown, so the timers and animation are not restarted.
        if (notification == this.notification) {
            return
        }

        // Drops the previous auto-dismiss so its timer cannot hide the new notification early.
        removeCallbacks(dismissRunnable)

        val fillColorRes = when (notification.type) {
            SUCCESS -> R.color.success_color
            WARNING -> R.color.warning_color
            ERROR -> R.color.error_color
            SECONDARY -> R.color.secondary_color
            DEFAULT -> R.color.default_color
        }
        val strokeColorRes = when (notification.type) {
            SUCCESS -> R.color.success_color
            WARNING -> R.color.warning_color
            ERROR -> R.color.error_color
            SECONDARY -> R.color.secondary_color
            DEFAULT -> R.color.default_color
        }
        val tintColorRes = when (notification.type) {
            SUCCESS -> R.color.success_tint
            WARNING -> R.color.warning_tint
            ERROR -> R.color.error_tint
            SECONDARY -> R.color.secondary_tint
            DEFAULT -> R.color.warning_tint
        }

        // Bottom layer in default_color, with the type-coloured fill and stroke drawn over it.
        val strokeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.default_color))
            cornerRadius = backgroundCornerRadius
        }
        val fillDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, fillColorRes))
            setStroke(strokeWidth, ContextCompat.getColor(context, strokeColorRes))
            cornerRadius = backgroundCornerRadius
        }
        binding.root.background = LayerDrawable(arrayOf(strokeDrawable, fillDrawable))

        // One tint colours the icon, action text and action icon alike.
        val notificationColorElementsTint = ContextCompat.getColor(binding.icon.context, tintColorRes)
        binding.icon.apply {
            setImageResource(notification.iconRes)
            imageTintList = ColorStateList.valueOf(notificationColorElementsTint)
        }

        binding.ivClose.setVisibleOrGone(notification.isCancellable)

        // Both titles are blanked first, so the outgoing half of the first swap animates empty
        // text instead of the previous title.
        binding.titleOut.text = ""
        binding.titleIn.text = ""
        showTitle(notification.titleTexts, 0)
        binding.actionText.apply {
            setVisibleOrGone(notification.actionText != null)
            text = notification.actionText
            setTextColor(notificationColorElementsTint)
        }
        binding.actionIcon.apply {
            setVisibleOrGone(notification.actionText != null)
            imageTintList = ColorStateList.valueOf(notificationColorElementsTint)
        }

        // Whole milliseconds, e.g. 2.5 seconds posts dismiss after 2500 ms; without a duration the
        // banner stays until replaced or hidden.
        notification.dismissDuration?.let { dismissDuration ->
            postDelayed(
                dismissRunnable,
                dismissDuration.inWholeMilliseconds
            )
        }

        setVisibleOrGone(true)
        // Stored last, so the equality check above compares against the previous notification.
        this.notification = notification
    }

    /**
     * Cancels the timers but keeps notification, so showing an equal value after reattach returns
     * early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(dismissRunnable)
        removeCallbacks(rotateRunnable)
    }

    interface Listener {
        fun onDismissed()
        fun onCloseClicked()
        fun onClick()
    }
}

/**
 * How long each title stays before the next swap, which itself lasts ROTATION_ANIMATION_DURATION.
 */
private const val ROTATION_DELAY = 5000L
private const val ROTATION_ANIMATION_DURATION = 500L
