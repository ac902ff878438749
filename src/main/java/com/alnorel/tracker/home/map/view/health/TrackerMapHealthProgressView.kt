/*
 * Shows a pet's activity progress against a minutes goal as a progress view, a randomly chosen
 * title and a details line with an inline icon and, for today only, a tappable link. bindState is
 * the single entry point: it compares the incoming ProgressState with the one stored from the
 * previous bind, to skip redundant pet config updates and to keep the title stable. The new state
 * is stored only at the end, after every comparison has used the old one. Taps on the link go to
 * the optional listener.
 */
package com.alnorel.tracker.home.map.view.health

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.color as AppColors
import com.symetec.ViewTrackerMapHealthProgressBinding
import com.alnorel.android.R.string as StringRes2
import com.symetec.ActivityPeriod

import java.time.LocalDate

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class TrackerMapHealthProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child at
     * construction.
     */
    private val binding = ViewTrackerMapHealthProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Previous bind, or null before the first one; a null never equals the new values, so the
     * first bind always sets the pet config and the title.
     */
    private var state: ProgressState? = null

    /**
     * Title pool for a reached goal; each string is formatted with the pet name.
     */
    private val positiveMessageIds = listOf(
        StringRes2.goalReachedMessage1,
        StringRes2.goalReachedMessage2,
        StringRes2.goalReachedMessage3,
        StringRes2.goalReachedMessage4,
        StringRes2.goalReachedMessage5
    )

    /**
     * Title pool for a missed goal, formatted with the pet name like the positive pool.
     */
    private val negativeMessageIds = listOf(
        StringRes2.goalNotReachedMessage1,
        StringRes2.goalNotReachedMessage2,
        StringRes2.goalNotReachedMessage3,
        StringRes2.goalNotReachedMessage4,
        StringRes2.goalNotReachedMessage5,
        StringRes2.goalNotReachedMessage6
    )

    var listener: OnDetailsClickListener? = null

    fun bindState(state: ProgressState) {
        val today = LocalDate.now()
        // Percentage of the goal, rounded: 45 of 60 minutes gives 75. A goal of 0 counts as
        // already reached.
        val progress = if (state.activityMinutesGoal > 0) {
            (state.totalActivityMinutes.toDouble() / state.activityMinutesGoal * 100).roundToInt()
        } else {
            100
        }
        // Exactly meeting the goal counts as above it, so 60 of 60 picks a positive title and
        // reports 0 minutes.
        val isAboveGoal = state.totalActivityMinutes >= state.activityMinutesGoal
        // Null on the first bind, which never equals isAboveGoal and so forces a title.
        val wasAboveGoal = this.state?.let { it.totalActivityMinutes >= it.activityMinutesGoal }
        if (state.petName != this.state?.petName || state.petAvatar != this.state?.petAvatar) {
            binding.progressView.setPetConfig(state.petName, state.petAvatar)
        }
        binding.progressView.setProgress(progress)
        // The title is re-rolled only when the date or the goal status changes, so rebinding the
        // same day keeps the same random message.
        if (state.date != this.state?.date || isAboveGoal != wasAboveGoal) {
            val messageId = if (isAboveGoal) positiveMessageIds.random() else negativeMessageIds.random()
            binding.titleTextView.text = context.getString(messageId, state.petName)
        }

        // Distance to the goal, never negative: 45 of 60 gives 15 below, 70 of 60 gives 10 above.
        val minutes = if (isAboveGoal) {
            state.totalActivityMinutes - state.activityMinutesGoal
        } else {
            state.activityMinutesGoal - state.totalActivityMinutes
        }

        // Only today's state gets the goal text that the link spans target.
        val date = if (state.date == today) {
            context.getString(StringRes2.moreDetails, state.activityMinutesGoal)
        } else {
            ""
        }

        val messageId = if (isAboveGoal) StringRes2.aboveGoalText else StringRes2.belowGoalText
        val text = context.getString(messageId, minutes, date)
        val spannable = SpannableStringBuilder(text)

        val iconPosition = spannable.indexOf("[X]")
        // Finds where the goal text landed after formatting, so the color and click spans cover
        // exactly it.
        val datePos = spannable.indexOf(date)
        if (datePos > -1) {
            spannable.apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, AppColors.link)), datePos, datePos + date.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener?.onDetailsClick()
                        }

                        // Left empty so the link gets no default underline or link color; its
                        // color comes from the ForegroundColorSpan.
                        override fun updateDrawState(ds: TextPaint) {}
                    },
                    datePos,
                    datePos + date.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        // Replaces the "[X]" placeholder with an inline icon
        if (iconPosition > -1) {
            spannable.setSpan(
                object : DynamicDrawableSpan(1) {
                    override fun getDrawable(): Drawable {
                        // Bounds must be set or the span has no size; requireNotNull throws if the
                        // resource cannot be loaded.
                        val drawable = requireNotNull(ContextCompat.getDrawable(context, BatteryIconRes.icon))
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        return drawable
                    }
                },
                iconPosition,
                iconPosition + 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Without a LinkMovementMethod, the TextView does not deliver taps to the ClickableSpan.
        binding.detailsTextView.movementMethod = LinkMovementMethod.getInstance()

        binding.detailsTextView.text = spannable
        // Stored last so the comparisons above see the previous bind.
        this.state = state
    }

    /**
     * Receives taps on the goal-text link in the details line.
     */
    interface OnDetailsClickListener {
        fun onDetailsClick()
    }

    data class ProgressState(
        val date: LocalDate,
        val totalActivityMinutes: Int,
        val activityMinutesGoal: Int,
        val petName: String,
        val petAvatar: String?,
        val activityPeriod: ActivityPeriod,
    ) {
        /**
         * Prints with a "State(" prefix instead of the class name.
         */
        override fun toString(): String =
            "State(date=" + date + ", totalActivityMinutes=" + totalActivityMinutes + ", activityMinutesGoal=" +
                activityMinutesGoal + ", petName=" + petName + ", petAvatar=" + petAvatar + ", activityPeriod=" +
                activityPeriod + ")"
    }
}
