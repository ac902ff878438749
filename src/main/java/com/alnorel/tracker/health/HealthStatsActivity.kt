/*
 * Shows a tracker's activity statistics (active time, distance and calories) for a chosen day,
 * week or month. It also shows a calendar, a weekly daily-goal streak and, in some states, an
 * upgrade banner in place of fresh charts. The activity injects its dependencies from intent
 * extras, then collects HealthState from HealthStatsViewModel and renders each state. Tab,
 * calendar and title clicks go back to the view model as HealthStatsEvent values, and error
 * effects are shown on the root view. renderStats compares each state with lastStats, the
 * previously rendered state, so only sections whose data changed are redrawn.
 */
package com.alnorel.tracker.health

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.symetec.ActivityHealthStatsBinding
import com.symetec.ActivityPeriod
import com.symetec.AvatarTransformation
import com.symetec.BarChartBinder
import com.symetec.HealthStats
import com.symetec.LayoutActivityUpgradeBinding
import com.symetec.MeasurementUnit
import com.symetec.Navigation
import com.symetec.R
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.defaultLocale
import com.symetec.trackerAlnorelDevice as navigator
import com.symetec.ToolbarHelper.setupToolbar
import com.symetec.ErrorReporter.showError
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.domain.model.Subscription
import com.alnorel.tracker.health.view.HealthCalendarView
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Needs the KEY_DEVICE_ID, KEY_IMEI and KEY_CONFIG extras that createIntent puts in the intent;
 * requireNotNull throws if any of them is missing.
 */
class HealthStatsActivity : BaseActivity<ActivityHealthStatsBinding>() {

    /**
     * Set by inject(this) in onTrackerComponentReady; it must be set before viewModel is first
     * read, because the factory lambda reads this lateinit field.
     */
    lateinit var viewModelProvider: Provider<HealthStatsViewModel>

    /**
     * The factory takes instances from the injected provider, so the view model is built with the
     * device data passed to HealthComponents.
     */
    private val viewModel: HealthStatsViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(null) { viewModelProvider } },
    )
    /**
     * Formats distances with at most two fraction digits and no trailing zeros, so 3.456 becomes
     * "3.46" and 2.0 becomes "2".
     */
    private val decimalFormat = DecimalFormat("#.##")
    /**
     * The "EEEEE" pattern gives the narrow weekday name, for example a single letter per day in
     * English, used for the seven streak labels.
     */
    private val weekdayFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("EEEEE", defaultLocale()) }
    /**
     * Read on first use from the Parcelable extra written by createIntent; it throws if the extra
     * is absent.
     */
    private val config: HealthStatsConfig by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            IntentCompat.getParcelableExtra(intent, KEY_CONFIG, HealthStatsConfig::class.java)
        )
    }
    /**
     * The three chart binders are created in onActivityReady and must exist before the first state
     * is rendered.
     */
    private lateinit var timeChartRenderer: BarChartBinder
    private lateinit var distanceChartRenderer: BarChartBinder
    private lateinit var caloriesChartRenderer: BarChartBinder
    /**
     * Previous state passed to renderStats, used to detect changes; it is null until the first
     * render, which makes every comparison count as changed.
     */
    private var lastStats: HealthState.Stats? = null
    /**
     * Exactly seven labels, indexed 0 to 6 from the locale's first day of the week, matching the
     * seven entries of dailyProgress.
     */
    private val dayLabels: List<TextView> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.tvDay1, binding.tvDay2, binding.tvDay3, binding.tvDay4,
            binding.tvDay5, binding.tvDay6, binding.tvDay7
        )
    }
    /**
     * Binding of the upgrade banner layout; it stays null until showUpgradeBanner inflates or
     * binds the layout.
     */
    private var upgradeBanner: LayoutActivityUpgradeBinding? = null

    override fun createBinding() = ActivityHealthStatsBinding.inflate(layoutInflater)

    /**
     * Builds the health component from the tracker component plus the IMEI, device id and config
     * extras, and injects viewModelProvider.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        HealthComponents.factory().create(
            trackerComponent,
            requireNotNull(intent.getStringExtra(KEY_IMEI)),
            requireNotNull(intent.getStringExtra(KEY_DEVICE_ID)),
            config,
        ).inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()

        // The toolbar's back navigation closes the activity instead of going through any other
        // back handling.
        setupToolbar(this, binding.toolbar, R.string.statistics, true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; the two Insetter calls below then add padding
        // so the toolbar clears the status bar and the calories section clears the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vCaloriesContainer)

        // Each chart type gets its own binder over its own chart view, all formatted with the
        // default locale.
        timeChartRenderer = BarChartBinder(
            this,
            binding.vTimeChart,
            BarChartBinder.ChartDataType.TIME,
            defaultLocale()
        )

        distanceChartRenderer = BarChartBinder(
            this,
            binding.vDistanceChart,
            BarChartBinder.ChartDataType.DISTANCE,
            defaultLocale()
        )

        caloriesChartRenderer = BarChartBinder(
            this,
            binding.vCaloriesChart,
            BarChartBinder.ChartDataType.CALORIES,
            defaultLocale()
        )

        // State and effect collection start only after the chart binders exist, since rendering a
        // state calls them.
        collectUiState(viewModel, ::handleViewState)
        collectUiEffect(viewModel, ::handleEffect)
    }

    /**
     * Detaches every listener added in onResume, so tab, calendar and title callbacks reach the
     * view model only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            vTabLayout.removeOnTabSelectedListener(tabListener)
            vCalendar.listener = null
            tvTimeTitle.setOnClickListener(null)
            tvDistanceTitle.setOnClickListener(null)
            tvCaloriesTitle.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            vTabLayout.addOnTabSelectedListener(tabListener)
            vCalendar.listener = calendarListener
            tvTimeTitle.setOnClickListener(::openTimeFaq)
            tvDistanceTitle.setOnClickListener(::openDistanceFaq)
            tvCaloriesTitle.setOnClickListener(::openCaloriesFaq)
        }
    }

    /**
     * All three FAQ handlers open the same ACTIVITY_FAQ help page; the View parameter is there
     * only so they match the click listener signature.
     */
    private fun openTimeFaq(view: View) {
        navigator().openAlnorelHelp(this, Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.ACTIVITY_FAQ)
    }

    private fun openDistanceFaq(view: View) {
        navigator().openAlnorelHelp(this, Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.ACTIVITY_FAQ)
    }

    private fun openCaloriesFaq(view: View) {
        navigator().openAlnorelHelp(this, Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.ACTIVITY_FAQ)
    }

    /**
     * The blocking loader covers the screen during Loading; for Stats it follows isLoadingData
     * while the stats are still rendered underneath.
     */
    private fun handleViewState(state: HealthState) {
        when (state) {
            HealthState.Loading -> binding.vBlockingLoading.setVisibleOrGone(true)
            is HealthState.Stats -> {
                binding.vBlockingLoading.setVisibleOrGone(state.isLoadingData)
                renderStats(state)
            }
        }
    }

    /**
     * Error effects are shown with showError, using the root view as the anchor.
     */
    private fun handleEffect(effect: HealthStatsEffect) {
        when (effect) {
            is HealthStatsEffect.Error -> {
                showError(effect.error, binding.root)
            }
        }
    }

    /**
     * Redraws only the parts whose inputs differ from lastStats, in this order: tab, calendar and
     * streak, then the upgrade banner or the three stat sections, and finally it stores the state.
     */
    private fun renderStats(stats: HealthState.Stats) {
        val dateChanged = stats.selectedDate != lastStats?.selectedDate
        val periodTypeChanged = stats.activityPeriod != lastStats?.activityPeriod
        val dayProgressChanged = stats.dayProgress != lastStats?.dayProgress
        // The calendar data also counts as changed on the first render and whenever the upgrade
        // banner flag flips, so the charts are redrawn after the banner hides.
        val calendarDataChanged = lastStats == null ||
            stats.showUpgradeBanner != lastStats?.showUpgradeBanner
        // Passed to the three renderers to force a redraw even when their own totals and entries
        // are unchanged.
        val isForceDateRefresh = calendarDataChanged
        // The period tabs appear only when the first active date is at least 8 days from today in
        // either direction; for example, 5 days ago hides them and 10 days ago shows them.
        val showDayProgress = abs(ChronoUnit.DAYS.between(stats.firstActiveDate, LocalDate.now())) >= 8L

        // Tab selection and visibility are updated only when the period changes; the first render
        // always counts as a change because lastStats is null.
        if (periodTypeChanged) {
            // These indexes must match the positions that tabListener maps back to DAY, WEEK and
            // MONTH.
            val tabTypeIndex = when (stats.activityPeriod) {
                ActivityPeriod.DAY -> 0
                ActivityPeriod.WEEK -> 1
                ActivityPeriod.MONTH -> 2
            }

            val tab = binding.vTabLayout.getTabAt(tabTypeIndex)
            binding.vTabLayout.setVisibleOrGone(showDayProgress)

            // If tabListener is attached and this selects a different tab, it also sends
            // PeriodTypeChanged for the same period back to the view model.
            binding.vTabLayout.selectTab(tab)
        }

        if (
            !dateChanged &&
            !periodTypeChanged &&
            !dayProgressChanged &&
            !calendarDataChanged
        ) {
            // skip calendar update when not needed
        } else {
            // The earliest selectable date comes from the device binding date, while
            // firstActiveDate and the progress map drive the calendar display.
            binding.vCalendar.setCalendarData(
                activityPeriod = stats.activityPeriod,
                selectedDate = stats.selectedDate,
                firstAvailableDate = stats.deviceBindingDateTime.toLocalDate(),
                firstActiveDate = stats.firstActiveDate,
                progressMap = stats.dayProgress,
            )

            // Moves the selected date back to the first day of its week for the locale; in a
            // Monday-first locale, a Wednesday becomes the Monday before it.
            val weekStartDate = stats.selectedDate.with(WeekFields.of(defaultLocale()).dayOfWeek(), 1)

            // For DAY and WEEK, builds one goal flag per day of the selected week; if dayProgress
            // is null or lacks any of the seven dates, fewer than seven values remain and the
            // branch yields null.
            val dailyProgress = when (stats.activityPeriod) {
                ActivityPeriod.DAY,
                ActivityPeriod.WEEK,
                -> {
                    (0..<7)
                        .asSequence()
                        .map { addDays(weekStartDate, it) }
                        .mapNotNull { countOnDate(stats, it) }
                        .map { isGoalReached(it) }
                        .toList()
                        .takeIf { it.size == 7 }
                        ?: run {
                            // Missing days make the view model fetch progress for that week; a
                            // later state carrying the new dayProgress counts as
                            // dayProgressChanged and re-enters this branch.
                            viewModel.sendEvent(
                                HealthStatsEvent.DailyProgressUpdateRequest(weekStartDate)
                            )
                            null
                        }
                }
                // Monthly view never shows the weekly streak.
                ActivityPeriod.MONTH -> {
                    null
                }
            }

            // A null list hides the streak container, so a partly loaded week is never shown.
            if (dailyProgress == null) {
                binding.vDailyGoalStreakContainer.setVisibleOrGone(false)
            } else {
                binding.vDailyGoalStreakContainer.setVisibleOrGone(true)
                // The count is the number of days in the week whose progress reached the goal,
                // from 0 to 7.
                binding.tvDailyGoalCount.text = getString(
                    R.string.activity_new_daily_goal_reached_daycount,
                    dailyProgress.count { it }
                )
                binding.tvDailyGoalWording.text = getString(
                    R.string.activity_track_new_daily_goal_wording,
                    stats.petName
                )

                // Pairs each flag with the label at the same index; a reached day gets an enabled
                // label and any other day gets a disabled one.
                val daysWithProgress = dailyProgress.mapIndexed { index, done ->
                    dayLabels[index] to done
                }
                daysWithProgress.forEachIndexed { index, (dayLabelView, done) ->
                    val date = weekStartDate.plusDays(index.toLong())
                    dayLabelView.text = weekdayFormatter.format(date)
                    dayLabelView.isEnabled = done
                }
            }
        }

        // The banner is shown only when the state flags it and carries a subscription.
        val upgradeAction = stats.subscription
            ?.takeIf { stats.showUpgradeBanner }
        // With the banner showing, the function returns before the time, distance and calories
        // sections are rendered, but it still stores the state as lastStats.
        if (upgradeAction != null) {
            showUpgradeBanner(
                subscription = upgradeAction,
                petName = stats.petName,
                petAvatar = stats.petAvatar,
                onAction = { shareStats(stats) }
            )
            lastStats = stats
            return
        } else {
            // Without a banner the existing banner, if any was created, is hidden and the stat
            // sections are rendered below.
            upgradeBanner?.root?.setVisibleOrGone(false)
        }

        // All three renderers compare against the lastStats that is still the previous state here,
        // so it must be stored only after them.
        renderTimeStats(stats.activityPeriod, stats.healthStats, isForceDateRefresh)
        renderDistance(stats.activityPeriod, stats.measurementUnit, stats.healthStats, isForceDateRefresh)
        renderCalories(stats.activityPeriod, stats.healthStats, isForceDateRefresh)

        lastStats = stats
    }

    /**
     * Opens the subscription flow in overview mode for the state's subscription; it is reached
     * only from the banner, which is shown only when a subscription is present.
     */
    private fun shareStats(stats: HealthState.Stats) {
        navigator().openTrackerSubscriptionFlow(
            context = this,
            deviceId = requireNotNull(deviceId),
            mode = Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.OverviewMode(
                subscriptionId = stats.subscription!!.id
            )
        )
    }

    /**
     * Returns null when there is no progress map or the date is missing from it, which is what
     * makes the weekly list come up short.
     */
    private fun countOnDate(stats: HealthState.Stats, date: LocalDate): Int? = stats.dayProgress?.get(date)

    /**
     * A day's goal counts as reached at 100 or more, so 99 is not reached and 120 is.
     */
    private fun isGoalReached(progress: Int): Boolean = progress >= 100

    private fun addDays(date: LocalDate, days: Int): LocalDate = date.plusDays(days.toLong())

    /**
     * Redraws the active-time title, value and chart when the total minutes or entries change, or
     * when forced.
     */
    private fun renderTimeStats(activityPeriod: ActivityPeriod, healthStats: HealthStats?, isForceUpdate: Boolean) {
        if (healthStats?.totalMinutes != lastStats?.healthStats?.totalMinutes ||
            healthStats?.timeEntries != lastStats?.healthStats?.timeEntries ||
            isForceUpdate
        ) {
            // Week and month share the weekly-average title.
            val periodExtra = when (activityPeriod) {
                ActivityPeriod.DAY -> R.string.activity_your_average
                ActivityPeriod.WEEK -> R.string.activity_your_average_weekly
                ActivityPeriod.MONTH -> R.string.activity_your_average_weekly
            }
            binding.tvTimeTitle.setText(periodExtra)

            // A null stats object counts as 0 minutes; for example, 135 minutes gives hours "2"
            // and minutes "15", and 45 minutes gives no hours and minutes "45".
            val duration = (healthStats?.totalMinutes ?: 0).toDuration(DurationUnit.MINUTES)
            val hours = duration.inWholeHours.takeIf { it > 0 }?.toString()
            val minutes = (duration - duration.inWholeHours.toDuration(DurationUnit.HOURS)).inWholeMinutes.toString()

            // Chooses among four formats: per-day or per-week/month, each with or without an hours
            // part.
            val text = when {
                activityPeriod == ActivityPeriod.DAY && hours != null -> getString(
                    R.string.activity_average_time_display_per_day,
                    hours,
                    minutes
                )

                activityPeriod == ActivityPeriod.DAY -> getString(
                    R.string.activity_average_min_display_per_day,
                    minutes
                )

                hours != null -> getString(R.string.activity_average_time_display_per_week_or_month, hours, minutes)
                else -> getString(R.string.activity_average_min_display_per_week_or_month, minutes)
            }

            // Finds where the hours number ends in the formatted text; with a text like "2h 15m",
            // hourStart is 1.
            val hourStart = hours?.let { text.indexOf(it).takeIf { it > -1 }?.plus(it.length) }
            // Searching from after the hours avoids matching the minute digits inside the hours
            // number; in "2h 15m" this gives minutesStart 3 and minutesEnd 5.
            val minutesStart = text.indexOf(minutes, startIndex = hourStart ?: 0)
            val minutesEnd = minutesStart + minutes.length

            // Inclusive ranges to shrink: the unit text between the hours and minutes (1 to 2 in
            // the example) and everything after the minutes (5 to 5), so only the numbers stay
            // full size.
            val downscale = buildList {
                hourStart?.let {
                    add(it to minutesStart - 1)
                }
                add(minutesEnd to text.lastIndex)
            }
            binding.tvTimeValue.text = text
                .applyDownscaledSpans(downscale)

            // Without stats, the chart is cleared and given DAY mode; otherwise it uses the period
            // stored in the stats object rather than the selected tab.
            if (healthStats == null) {
                timeChartRenderer.showData(emptyList(), ActivityPeriod.DAY)
            } else {
                timeChartRenderer.showData(healthStats.timeEntries, healthStats.activityPeriod)
            }
        }
    }

    /**
     * Redraws the distance title, value and chart when the total distance or distance data change,
     * or when forced.
     */
    private fun renderDistance(
        activityPeriod: ActivityPeriod,
        measurementUnit: MeasurementUnit,
        healthStats: HealthStats?,
        isForceUpdate: Boolean
    ) {
        if (healthStats?.totalDistance != lastStats?.healthStats?.totalDistance ||
            healthStats?.distanceData != lastStats?.healthStats?.distanceData ||
            isForceUpdate
        ) {
            val periodExtra = when (activityPeriod) {
                ActivityPeriod.DAY -> R.string.activity_distance_your_average
                ActivityPeriod.WEEK -> R.string.activity_distance_your_average_weekly
                ActivityPeriod.MONTH -> R.string.activity_distance_your_average_weekly
            }
            binding.tvDistanceTitle.setText(periodExtra)

            val distance = decimalFormat.format(healthStats?.totalDistance ?: 0.0)
            // Picks a per-day or per-week/month string for metric or imperial units; any unit
            // other than METRIC uses the imperial strings.
            val distanceText = when {
                measurementUnit == MeasurementUnit.METRIC && activityPeriod == ActivityPeriod.DAY -> getString(
                    R.string.activity_average_dist_display_metric_per_day_kilometer,
                    distance
                )

                measurementUnit == MeasurementUnit.METRIC -> getString(
                    R.string.activity_average_dist_display_metric_per_week_or_montheter,
                    distance
                )

                measurementUnit == MeasurementUnit.IMPERIAL && activityPeriod == ActivityPeriod.DAY ->
                    getString(
                        R.string.activity_average_dist_display_imperial_per_day,
                        distance
                    )

                else -> getString(R.string.activity_average_dist_display_imperial_per_week_or_moth, distance)
            }

            // Everything after the formatted number, such as the unit, is shrunk, so only the
            // number stays full size.
            val start = distanceText.indexOf(distance) + distance.length

            binding.tvDistanceValue.text = distanceText.applyDownscaledSpans(listOf(start to distanceText.lastIndex))

            // The unit is set before showData so that the chart is drawn with the current unit.
            distanceChartRenderer.measurementUnit = measurementUnit
            if (healthStats == null) {
                distanceChartRenderer.showData(emptyList(), ActivityPeriod.DAY)
            } else {
                distanceChartRenderer.showData(healthStats.distanceData, healthStats.activityPeriod)
            }
        }
    }

    /**
     * Redraws the calories title, value and chart when the calorie total or entries change, or
     * when forced.
     */
    private fun renderCalories(activityPeriod: ActivityPeriod, healthStats: HealthStats?, isForceUpdate: Boolean) {
        if (healthStats?.calories != lastStats?.healthStats?.calories ||
            healthStats?.calorieEntries != lastStats?.healthStats?.calorieEntries ||
            isForceUpdate
        ) {
            val periodExtra = when (activityPeriod) {
                ActivityPeriod.DAY -> R.string.activity_todays_total
                ActivityPeriod.WEEK -> R.string.activity_calories_your_average
                ActivityPeriod.MONTH -> R.string.activity_calories_your_average
            }
            binding.tvCaloriesTitle.setText(periodExtra)

            // A null stats object shows 0 calories.
            val calories = (healthStats?.calories ?: 0).toString()
            val caloriesText = when (activityPeriod) {
                ActivityPeriod.DAY -> getString(R.string.activity_todays_total_value_display_per_day, calories)
                else -> getString(R.string.activity_your_average_value_display, calories)
            }
            // As with distance, the text after the calorie number is shrunk.
            val start = caloriesText.indexOf(calories) + calories.length

            binding.tvCaloriesValue.text = caloriesText.applyDownscaledSpans(listOf(start to caloriesText.lastIndex))

            if (healthStats == null) {
                caloriesChartRenderer.showData(emptyList(), ActivityPeriod.DAY)
            } else {
                caloriesChartRenderer.showData(healthStats.calorieEntries, healthStats.activityPeriod)
            }
        }
    }

    /**
     * Maps tab positions 0, 1 and 2 to DAY, WEEK and MONTH, the reverse of tabTypeIndex in
     * renderStats; other positions are ignored.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = when (tab.position) {
            0 -> viewModel.sendEvent(
                HealthStatsEvent.PeriodTypeChanged(
                    ActivityPeriod.DAY,
                    locale = defaultLocale()
                )
            )

            1 -> viewModel.sendEvent(
                HealthStatsEvent.PeriodTypeChanged(
                    ActivityPeriod.WEEK,
                    locale = defaultLocale()
                )
            )

            2 -> viewModel.sendEvent(
                HealthStatsEvent.PeriodTypeChanged(
                    ActivityPeriod.MONTH,
                    locale = defaultLocale()
                )
            )

            else -> Unit
        }

        // Unselect and reselect are ignored, so tapping the current tab sends nothing.
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * Forwards calendar taps to the view model: a day tap requests that week's daily progress, and
     * a period selection changes the selected date.
     */
    private val calendarListener = object : HealthCalendarView.OnDateChangeListener {
        override fun onDayClick(weekStartDate: LocalDate) {
            viewModel.sendEvent(HealthStatsEvent.DailyProgressUpdateRequest(weekStartDate))
        }

        override fun onPeriodDateSelected(selectedDate: LocalDate) {
            viewModel.sendEvent(
                HealthStatsEvent.PeriodSelected(
                    selectedDate,
                    locale = defaultLocale()
                )
            )
        }
    }

    /**
     * On the first call the ViewStub is present and gets inflated; later calls find no stub and
     * bind the layout already in the hierarchy by its included id.
     */
    private fun showUpgradeBanner(
        subscription: Subscription,
        petName: String,
        petAvatar: String?,
        onAction: () -> Unit
    ) {
        (binding.root.findViewById<ViewStub>(R.id.viewStub_activityUpgrade))
            ?.apply {
                // The inflate listener runs during inflate(), storing the new binding in
                // upgradeBanner before binding the avatar, texts and action.
                setOnInflateListener { _, inflated ->
                    upgradeBanner = LayoutActivityUpgradeBinding.bind(inflated)
                    upgradeBanner.bindUpgradeBanner(
                        petAvatar = petAvatar,
                        petName = petName,
                        subscription = subscription,
                        onAction = onAction
                    )
                }
                // A ViewStub removes itself from the hierarchy when inflated, so a non-null result
                // means the banner is now bound and the fallback below is skipped.
                val inflated = inflate()
                if (inflated != null) return
            }

        // The banner is bound from the current field value before the new binding is stored
        upgradeBanner = LayoutActivityUpgradeBinding.bind(binding.root.findViewById(R.id.included_activityUpgrade)).apply {
            // Makes the already inflated banner visible again, since renderStats hides it when a
            // state has no banner.
            root.visibility = View.VISIBLE
            upgradeBanner.bindUpgradeBanner(
                petAvatar = petAvatar,
                petName = petName,
                subscription = subscription,
                onAction = onAction
            )
        }
    }

    /**
     * Extension on a nullable binding; requireNotNull throws IllegalArgumentException when it is
     * called on null.
     */
    private fun LayoutActivityUpgradeBinding?.bindUpgradeBanner(
        petAvatar: String?,
        petName: String,
        subscription: Subscription,
        onAction: () -> Unit
    ) {
        val upgradeBinding = requireNotNull(this)
        upgradeBinding.root.setVisibleOrGone(true)
        // Glide loads the avatar URL into the image with the circular-avatar transformation and
        // shows the placeholder drawable in the meantime.
        Glide.with(upgradeBinding.ivPetAvatar.context)
            .load(petAvatar)
            .placeholder(R.drawable.pet_avatar_placeholder)
            .transform(AvatarTransformation())
            .into(upgradeBinding.ivPetAvatar)
        upgradeBinding.tvTitle.text = getString(R.string.tracker_activity_date_analysis, petName)
        upgradeBinding.tvDescription.text = getString(R.string.tracker_activity_date_feature_upgrade, subscription.name, subscription.historyDepthDays)
        // Each call replaces the button's click listener, so it always runs the action for the
        // latest state.
        upgradeBinding.bUpgrade.setOnClickListener { onAction() }
        // Adds the navigation bar height as bottom margin so the upgrade button stays above the
        // system navigation bar when drawn edge to edge.
        Insetter.builder()
            .marginBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(upgradeBinding.bUpgrade)
    }

    /**
     * Wraps the text and shrinks each range to 30% size; each pair holds inclusive start and end
     * indexes.
     */
    private fun CharSequence.applyDownscaledSpans(downscaleIndexes: List<Pair<Int, Int>>): Spannable {
        return SpannableString(this).also { spannable ->
            for (index in downscaleIndexes) {
                // setSpan takes an exclusive end, hence the + 1; for example, the pair (1, 2)
                // shrinks the characters at indexes 1 and 2.
                spannable.setSpan(
                    RelativeSizeSpan(0.3f),
                    index.first,
                    index.second + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
        }
    }

    /**
     * Extra keys shared by createIntent and the readers in onTrackerComponentReady and config.
     */
    companion object {
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private const val KEY_IMEI = "KEY_IMEI"
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Builds the only intent shape the activity accepts, with the device id, IMEI and config
         * all required.
         */
        fun createIntent(
            ctx: Context,
            deviceId: String,
            imei: String,
            config: HealthStatsConfig,
        ): Intent = Intent(
            ctx,
            HealthStatsActivity::class.java
        ).apply {
            putExtra(KEY_DEVICE_ID, deviceId)
            putExtra(KEY_IMEI, imei)
            putExtra(KEY_CONFIG, config)
        }
    }
}
