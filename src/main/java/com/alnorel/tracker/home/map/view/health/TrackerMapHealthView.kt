/*
 * Renders a pet's activity health card (a calendar, a period selector, a totals panel and an
 * upgrade prompt) and forwards user actions to a Listener. setState is the single entry point. It
 * refreshes the calendar only when the period, selected date, day progress or subscription
 * changed. It then either shows the subscription prompt and stops, or hides the prompt and fills
 * the no-data or data group from one of three PeriodTotal shapes. The last State is kept so that
 * click handlers can read the selected date, period and goal from it.
 */
package com.alnorel.tracker.home.map.view.health

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.symetec.ActivityPeriod
import com.symetec.ActivityPeriodSelectionDialogFragment
import com.symetec.AvatarTransformation
import com.alnorel.android.R.drawable as DrawableRes
import com.symetec.MeasurementUnit
import com.symetec.PeriodTotal
import com.alnorel.android.R.id as ResourceIds
import com.alnorel.android.R.string as SharedStringRes
import com.symetec.HomeUiState
import com.symetec.TrackerMapHealthPromptBinding
import com.symetec.TrackerMapHealthViewBinding
import com.symetec.defaultLocale
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.tracker.domain.model.Subscription
import com.alnorel.tracker.health.view.HealthCalendarView
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import kotlin.math.abs
import kotlin.math.ceil

internal class TrackerMapHealthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * FrameLayout.
     */
    private val binding = TrackerMapHealthViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.456 gives "3.46" and 2.0
     * gives "2".
     */
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * Null until the first setState, so earlier taps either do nothing or send a null goal.
     */
    private var state: State? = null
    /**
     * Set when the prompt stub is first inflated; bindPrompt requires it to be non-null.
     */
    private var promptBinding: TrackerMapHealthPromptBinding? = null
    var listener: Listener? = null

    private var pendingCallback: Runnable? = null
    init {
        // The cast requires the view's context to be the AppCompatActivity itself; a wrapped
        // context makes it throw.
        binding.tvActivityPeriodType.setOnClickListener {
            val dialog = ActivityPeriodSelectionDialogFragment.newInstance()
            // The chosen period only goes to the listener; the label changes when a later state
            // carries the new period.
            dialog.setOnPeriodSelected { listener?.onPeriodSelected(it) }
            dialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "ActivityPeriodSelectionDialogFragment"
            )
        }
        binding.detailsButton.setOnClickListener {
            // Ignored until a state has been applied.
            val data = state ?: return@setOnClickListener

            listener?.onDetailsRequested(
                date = data.activityHealth.selectedDate,
                period = data.activityHealth.period
            )
        }
        binding.vHealthProgress.listener =
            object : TrackerMapHealthProgressView.OnDetailsClickListener {
                override fun onDetailsClick() {
                    // A goal is passed only when the totals are PeriodTotal.Value; NoData and Data
                    // send null.
                    listener?.onGoalChanged((state?.activityHealth?.periodTotal as? PeriodTotal.Value)?.goal)
                }
            }

        binding.tvAddGoal.setOnClickListener {
            listener?.onGoalChanged((state?.activityHealth?.periodTotal as? PeriodTotal.Value)?.goal)
        }
        binding.calendarView.listener = object : HealthCalendarView.OnDateChangeListener {
            override fun onDayClick(weekStartDate: LocalDate) {
                listener?.onWeekStartChanged(weekStartDate)
            }

            override fun onPeriodDateSelected(selectedDate: LocalDate) {
                listener?.onSelectedDateChanged(selectedDate)
            }
        }
    }

    /**
     * Exhaustive over the three periods, so a new period value fails compilation here and in the
     * other whens below.
     */
    private fun ActivityPeriod.getPeriodTextRes(): Int {
        return when (this) {
            ActivityPeriod.DAY -> SharedStringRes.activity_period_day
            ActivityPeriod.WEEK -> SharedStringRes.activity_period_week
            ActivityPeriod.MONTH -> SharedStringRes.activity_period_month
        }
    }

    private fun showSubscriptionPrompt(
        subscription: Subscription,
        petName: String,
        petAvatar: String?,
        onAction: () -> Unit
    ) {
        // Inflating a ViewStub removes it from the hierarchy, so this lookup finds it only on the
        // first call and returns null afterwards.
        val promptStub = binding.root.findViewById<ViewStub>(ResourceIds.health_prompt_stub)

        // First use inflates the stub; later calls rebind the already inflated prompt
        if (promptStub != null) {
            // The listener runs inside inflate() before it returns, so promptBinding is assigned
            // before bindPrompt requires it.
            promptStub.setOnInflateListener { _, inflatedView ->
                promptBinding = TrackerMapHealthPromptBinding.bind(inflatedView)

                bindPrompt(
                    petAvatar = petAvatar,
                    petName = petName,
                    subscription = subscription,
                    onAction = onAction
                )
            }

            // After a successful first inflation, binding is complete and the rebind path below is
            // skipped.
            if (promptStub.inflate() != null) {
                return
            }
        }

        // Later calls reuse the inflated prompt and make it visible again, because setState may
        // have hidden it. bindPrompt reads the field that was set by the first inflation.
        val promptRoot = binding.root.findViewById<View>(ResourceIds.health_prompt_root)
        val inflatedPromptBinding = TrackerMapHealthPromptBinding.bind(promptRoot)
        inflatedPromptBinding.root.visibility = View.VISIBLE

        bindPrompt(
            petAvatar = petAvatar,
            petName = petName,
            subscription = subscription,
            onAction = onAction
        )
        promptBinding = inflatedPromptBinding
    }

    private fun bindPrompt(
        petAvatar: String?,
        petName: String,
        subscription: Subscription,
        onAction: () -> Unit
    ) = with(binding) {
        // The prompt takes the place of the totals, so the no-data group, data group and add-goal
        // link are hidden.
        vNoDataGroup.setVisibleOrGone(false)
        vDataGroup.setVisibleOrGone(false)
        tvAddGoal.setVisibleOrGone(false)

        val promptBinding = requireNotNull(promptBinding)
        Glide.with(promptBinding.petAvatarView.context)
            .load(petAvatar)
            .placeholder(DrawableRes.avatar_placeholder)
            .transform(AvatarTransformation())
            .into(promptBinding.petAvatarView)

        promptBinding.petNameText.text = context.getString(SharedStringRes.prompt_pet_name, petName)
        promptBinding.subscriptionText.text = context.getString(
            SharedStringRes.prompt_subscription,
            subscription.name,
            subscription.historyDepthDays
        )
        // The click listener is replaced on each bind, so the button always runs the latest
        // onAction.
        promptBinding.actionButton.setOnClickListener { onAction() }
    }

    fun setState(state: State) {
        // Read once, so every today comparison in this call uses the same date.
        val todayDate = LocalDate.now()
        val oldHealth = this.state?.activityHealth
        val newHealth = state.activityHealth

        // Skips the calendar rebuild when only the totals changed; the first call always passes
        // because the old values are null.
        if (state.activityHealth.period != oldHealth?.period || newHealth.selectedDate != oldHealth?.selectedDate ||
            newHealth.dayProgress != oldHealth?.dayProgress || state.subscription != this.state?.subscription
        ) {
            // History starts at the subscription's first available date, or at the device binding
            // date when there is no subscription.
            val firstAvailableDate = state.subscription?.firstAvailableHistoryDate
                ?: state.deviceBindingDateTime.toLocalDate()

            binding.calendarView.setCalendarData(
                activityPeriod = newHealth.period,
                selectedDate = newHealth.selectedDate,
                firstActiveDate = state.deviceBindingDateTime.toLocalDate(),
                firstAvailableDate = firstAvailableDate,
                progressMap = newHealth.dayProgress
            )

            // The period selector appears only when the history spans at least 8 days. A first
            // date 7 days back gives 7, which hides it. abs also counts a date in the future.
            binding.tvActivityPeriodType.setVisibleOrGone(abs(ChronoUnit.DAYS.between(firstAvailableDate, todayDate)) >= 8)
            binding.tvActivityPeriodType.setText(newHealth.period.getPeriodTextRes())
        }

        val subscription = state.subscription
        // In the prompt path the totals are left untouched, but the state is still saved so that
        // click handlers see it.
        if (subscription != null && newHealth.showUpgradeBanner) {
            showSubscriptionPrompt(
                subscription = subscription,
                petName = state.petName,
                petAvatar = state.petAvatar,
                onAction = { listener?.onSubscribeClicked() }
            )

            this.state = state
            return
        }

        // Hides a prompt that an earlier state may have shown.
        promptBinding?.root?.setVisibleOrGone(false)

        // True when the selected date is the start of the current period. For a week in a
        // Monday-start locale, a Wednesday the 10th is compared with Monday the 8th.
        val isToday = when (newHealth.period) {
            ActivityPeriod.DAY -> newHealth.selectedDate == todayDate
            ActivityPeriod.WEEK -> newHealth.selectedDate == todayDate.with(
                WeekFields.of(context.defaultLocale()).dayOfWeek(),
                1
            )
            ActivityPeriod.MONTH -> newHealth.selectedDate == todayDate.with(TemporalAdjusters.firstDayOfMonth())
        }

        when (val totalPeriod = newHealth.periodTotal) {
            is PeriodTotal.NoData -> {
                binding.vNoDataGroup.setVisibleOrGone(true)
                binding.vDataGroup.setVisibleOrGone(false)

                binding.noDataTitle.setText(
                    when (newHealth.period) {
                        ActivityPeriod.DAY -> SharedStringRes.no_data_title_day
                        ActivityPeriod.WEEK -> SharedStringRes.no_data_title_week
                        ActivityPeriod.MONTH -> SharedStringRes.no_data_title_month
                    }
                )
                binding.noDataMessage.text = context.getString(SharedStringRes.no_data_message, state.petName)

                // Adding a goal is offered only for the current period.
                binding.tvAddGoal.setVisibleOrGone(isToday)
            }

            is PeriodTotal.Value -> {
                binding.vNoDataGroup.setVisibleOrGone(false)
                binding.vDataGroup.setVisibleOrGone(true)

                binding.valueText.text = decimalFormat.format(totalPeriod.value)
                binding.unitText.setText(
                    when (totalPeriod.unit) {
                        MeasurementUnit.IMPERIAL -> SharedStringRes.unit_imperial
                        MeasurementUnit.METRIC -> SharedStringRes.unit_metric
                    }
                )

                // Days elapsed in the current period, counting today, or the full length of a
                // past period. Example: a Monday-start locale on a Wednesday gives 3; the 17th
                // of a month gives 17.
                val days = when (newHealth.period) {
                    ActivityPeriod.DAY -> 1
                    ActivityPeriod.WEEK -> if (isToday) {
                        val startWeekDate = todayDate.with(WeekFields.of(context.defaultLocale()).dayOfWeek(), 1)
                        ChronoUnit.DAYS.between(startWeekDate, todayDate).toInt() + 1
                    } else {
                        7
                    }

                    ActivityPeriod.MONTH -> {
                        if (isToday) todayDate.dayOfMonth else newHealth.selectedDate.lengthOfMonth()
                    }
                }

                // With a goal, both the actual and target minutes are averaged per day and rounded
                // up. For example, 100 minutes with a goal of 150 over 3 days gives 34 and 50.
                // Without a goal, the raw total minutes are shown.
                val progressText = if (totalPeriod.goal != null) {
                    val progressMinutesPerDay = ceil(totalPeriod.totalMinutes / days.toFloat()).toInt()
                    val targetMinutesPerDay = ceil(totalPeriod.goal / days.toFloat()).toInt()

                    context.getString(
                        SharedStringRes.progress_per_day,
                        progressMinutesPerDay,
                        targetMinutesPerDay
                    )
                } else {
                    totalPeriod.totalMinutes.toString()
                }

                binding.progressText.text = progressText

                binding.labelText.setText(
                    when (newHealth.period) {
                        ActivityPeriod.DAY -> SharedStringRes.label_day
                        ActivityPeriod.WEEK,
                        ActivityPeriod.MONTH -> SharedStringRes.label_period
                    }
                )
                binding.countText.text = totalPeriod.count.toString()

                // The progress view needs a goal, so without one it is hidden.
                if (totalPeriod.goal != null) {
                    binding.vHealthProgress.setVisibleOrGone(true)
                    binding.vHealthProgress.bindState(
                        state = TrackerMapHealthProgressView.ProgressState(
                            date = newHealth.selectedDate,
                            totalActivityMinutes = totalPeriod.totalMinutes,
                            activityMinutesGoal = totalPeriod.goal,
                            petName = state.petName,
                            petAvatar = state.petAvatar,
                            activityPeriod = newHealth.period
                        )
                    )
                } else {
                    binding.vHealthProgress.setVisibleOrGone(false)
                }

                // Offered only when viewing the current period and no goal is set yet.
                binding.tvAddGoal.setVisibleOrGone(isToday && totalPeriod.goal == null)
            }

            // The activity service's totals: distance and steps, without a goal's progress.
            is PeriodTotal.Data -> {
                binding.vNoDataGroup.setVisibleOrGone(false)
                binding.vDataGroup.setVisibleOrGone(true)
                binding.valueText.text = decimalFormat.format(totalPeriod.distance)
                // Any unit other than IMPERIAL falls back to the metric label.
                binding.unitText.setText(if (totalPeriod.unit == MeasurementUnit.IMPERIAL) SharedStringRes.unit_imperial else SharedStringRes.unit_metric)
                binding.progressText.text = null
                // Missing steps are shown as 0.
                binding.countText.text = (totalPeriod.steps ?: 0).toString()
                binding.vHealthProgress.setVisibleOrGone(false)
                binding.tvAddGoal.setVisibleOrGone(isToday)
            }
        }

        // Saved last, so the next call's change check compares against what was actually rendered.
        this.state = state
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removes any Runnable held in pendingCallback from this view's message queue so it does
        // not run after detach.
        pendingCallback?.let {
            removeCallbacks(it)
        }
    }

    /**
     * deviceBindingDateTime supplies the calendar's first active date and the history start when
     * there is no subscription.
     */
    data class State(
        val deviceBindingDateTime: LocalDateTime,
        val petName: String,
        val petAvatar: String?,
        val activityHealth: HomeUiState.HomeData.ActivityHealth,
        val subscription: Subscription?,
    )

    /**
     * The view handles none of these actions itself; each one goes to the host, which is expected
     * to answer with a new State through setState.
     */
    interface Listener {
        fun onWeekStartChanged(weekStartDate: LocalDate)
        fun onSelectedDateChanged(selectedDate: LocalDate)
        fun onDetailsRequested(date: LocalDate, period: ActivityPeriod)
        fun onSubscribeClicked()
        fun onGoalChanged(currentGoal: Int?)
        fun onPeriodSelected(period: ActivityPeriod)
    }
}
