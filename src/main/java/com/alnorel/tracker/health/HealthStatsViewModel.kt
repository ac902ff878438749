/*
 * Drives a health statistics screen for one device: it starts in Loading, builds a Stats state
 * from the config on construction, and then keeps it in sync with user events and with
 * subscription messages from the device controller. All date and period changes go through
 * loadPeriod. It either flags that an upgrade is needed when the date is before the subscription's
 * first history date, or marks the state as loading and fetches period stats and daily progress in
 * parallel on the IO dispatcher. Daily progress is a map from date to value that grows by merging,
 * where newly fetched days replace stored ones. Most later updates go through reduceLoadedState,
 * so they have no effect while the state is not Stats.
 */
package com.alnorel.tracker.health

import androidx.lifecycle.viewModelScope
import com.symetec.ActivityPeriod
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.HealthRepository
import com.symetec.PlottLogger
import com.symetec.SubscriptionUpdate
import com.symetec.TrackerDeviceController
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

public class HealthStatsViewModel(
    private val healthRepository: HealthRepository,
    private val imei: String,
    private val config: HealthStatsConfig,
    private val trackerAlnorelDevice: TrackerDeviceController,
) : BaseViewModel<HealthStatsEvent, HealthState, HealthStatsEffect>() {
    override fun initialState(): HealthState = HealthState.Loading

    init {
        // With no Stats state yet, loadPeriod builds the first Stats from config; events and
        // subscription updates that arrive before a Stats state exists are dropped.
        loadPeriod(config.selectedDate, config.activityPeriod, Locale.getDefault())
        listenSubscriptionUpdates()
    }

    override fun handleEvent(event: HealthStatsEvent) {
        when (event) {
            is HealthStatsEvent.PeriodSelected -> {
                // Reselecting the date already shown does nothing, so no repeated fetch is made.
                val state = currentState as? HealthState.Stats ?: return
                if (event.selectedDate != state.selectedDate) {
                    loadPeriod(event.selectedDate, state.activityPeriod, event.locale)
                }
            }

            is HealthStatsEvent.PeriodTypeChanged -> {
                val state = currentState as? HealthState.Stats ?: return
                if (event.activityPeriod != state.activityPeriod) {
                    val today = LocalDate.now()
                    // Switching the period type resets the date to a period start relative to
                    // today. For a locale whose weeks begin on Monday, a Thursday moves back three
                    // days to that Monday.
                    val newDate = when (event.activityPeriod) {
                        ActivityPeriod.DAY -> today
                        // first day of the week in the given locale
                        ActivityPeriod.WEEK -> today.with(
                            WeekFields.of(event.locale).dayOfWeek(),
                            1L
                        )

                        ActivityPeriod.MONTH -> today.with(TemporalAdjusters.firstDayOfMonth())
                    }
                    loadPeriod(newDate, event.activityPeriod, event.locale)
                }
            }

            is HealthStatsEvent.DailyProgressUpdateRequest -> {
                // A failed request becomes null through getOrNull, and mergeHistory then leaves
                // the stored progress unchanged.
                viewModelScope.launch(Dispatchers.IO) {
                    val history = healthRepository.getDailyProgress(imei, event.weekStartDate)
                    reduceLoadedState { state ->
                        mergeHistory(history.getOrNull(), state)
                    }
                }
            }
        }
    }

    private fun listenSubscriptionUpdates() {
        viewModelScope.launch {
            trackerAlnorelDevice.sharedMessages
                .filterIsInstance(SubscriptionUpdate::class)
                .collectLatest { update ->
                    PlottLogger.infoLazy("HealthStatsViewModel") { "listenSubscriptionUpdates(): subscription data received" }
                    // collectLatest cancels the handling of an earlier update if a newer one
                    // arrives while it is suspended.
                    val state: HealthState.Stats = currentState as? HealthState.Stats ?: return@collectLatest
                    val currentSubscription = state.subscription

                    // The new subscription is stored before loadPeriod runs, because loadPeriod
                    // reads the subscription from the current state to decide whether the date
                    // needs an upgrade.
                    reduceState { state.copy(isLoadingData = false, subscription = update.subscription) }

                    // A reload happens only when the new subscription is not equal to the stored
                    // one. It keeps the shown date and period but uses the default locale, not the
                    // last event's locale.
                    if (currentSubscription != update.subscription) {
                        PlottLogger.infoLazy("HealthStatsViewModel") { "listenSubscriptionUpdates(): subscription is updated, refreshing data" }
                        loadPeriod(
                            state.selectedDate,
                            state.activityPeriod,
                            Locale.getDefault(),
                        )
                    }
                }
        }
    }

    private fun loadPeriod(date: LocalDate, activityPeriod: ActivityPeriod, locale: Locale) {
        val currentState = currentState as? HealthState.Stats
        // The subscription in the state takes precedence over the config; if both are null,
        // isNeedUpgrade is always false.
        val subscription = currentState?.subscription ?: config.subscription
        val firstDataDate = subscription?.firstAvailableHistoryDate
        // An upgrade is needed only when the date is strictly before the first available date; a
        // date equal to it still loads.
        val isNeedUpgrade = firstDataDate != null && date.isBefore(firstDataDate)

        // Later calls copy the existing state, so the previous healthStats and dayProgress stay
        // visible while new data loads.
        if (currentState == null) {
            reduceState { buildStateFromSubscription(isNeedUpgrade, date, subscription, activityPeriod) }
        } else {
            reduceState {
                currentState.copy(
                    isLoadingData = !isNeedUpgrade,
                    selectedDate = date,
                    firstActiveDate = subscription?.firstAvailableHistoryDate ?: config.deviceBindingDateTime.toLocalDate(),
                    activityPeriod = activityPeriod,
                    showUpgradeBanner = isNeedUpgrade,
                )
            }
        }

        // In the upgrade case nothing is fetched; the state shows the banner with isLoadingData
        // false.
        if (isNeedUpgrade) return

        fetchPeriodStats(date, activityPeriod, locale)
    }

    private fun buildStateFromSubscription(
        isNeedUpgrade: Boolean,
        date: LocalDate,
        subscription: Subscription?,
        activityPeriod: ActivityPeriod,
    ): HealthState.Stats {
        return HealthState.Stats(
            isLoadingData = !isNeedUpgrade,
            selectedDate = date,
            deviceBindingDateTime = config.deviceBindingDateTime,
            firstActiveDate = subscription?.firstAvailableHistoryDate ?: config.deviceBindingDateTime.toLocalDate(),
            activityPeriod = activityPeriod,
            measurementUnit = config.measurementUnit,
            healthStats = null,
            dayProgress = config.dayProgress,
            petName = config.petName,
            petAvatar = config.petAvatar,
            subscription = subscription,
            showUpgradeBanner = isNeedUpgrade,
        )
    }

    private fun fetchPeriodStats(date: LocalDate, period: ActivityPeriod, locale: Locale) {

        viewModelScope.launch(Dispatchers.IO) {
            // Progress is requested only for the DAY period when the date is missing from the map.
            // The request asks for the whole week containing the date, starting from the locale's
            // first weekday; in all other cases the current map is reused.
            val historyDeferred = async {
                val currentProgress = (currentState as? HealthState.Stats)?.dayProgress
                if (period == ActivityPeriod.DAY && (currentProgress == null || !currentProgress.containsKey(date))) {
                    healthRepository.getDailyProgress(
                        imei,
                        date.with(
                            WeekFields.of(locale).dayOfWeek(),
                            1L
                        )
                    ).getOrNull()
                } else {
                    currentProgress
                }
            }
            // Both async blocks start at once, so the stats and progress requests run
            // concurrently.
            val loadStatsResult = async {
                healthRepository.getHealthStats(
                    key = imei,
                    date = date,
                    period = period,
                    unit = config.measurementUnit,
                )
            }

            val loadStats = loadStatsResult.await()
            // On failure an error effect is emitted, the loading flag is cleared, and the error is
            // reported; the stats and progress of this fetch are not applied.
            if (loadStats.isFailure) {
                val error = loadStats.exceptionOrNull() as Throwable
                val domainError = DomainErrors.DomainError(error)
                emitEffect(HealthStatsEffect.Error(domainError))
                reduceLoadedState {
                    it.copy(isLoadingData = false)
                }
                ErrorReporter.report(
                    error = domainError,
                    tag = "HealthStatsViewModel",
                    message = "Error on load health period stats"
                )
                return@launch
            }

            val stats = loadStats.getOrThrow()
            // A missing progress result, whether from a failure or no stored map, is merged as an
            // empty map.
            val dayProgress = historyDeferred.await() ?: emptyMap()

            // The reducer works on the state read at this moment, so changes made while the
            // requests ran, such as a new subscription, are kept.
            reduceLoadedState { currentState: HealthState.Stats ->
                val currentProgress = currentState.dayProgress
                currentState.copy(
                    isLoadingData = false,
                    selectedDate = date,
                    activityPeriod = period,
                    healthStats = stats,
                    dayProgress = if (currentProgress != null) {
                        // Map plus lets the right-hand entries win, so freshly fetched days
                        // overwrite stored values for the same date.
                        currentProgress.plus(dayProgress)
                    } else {
                        dayProgress
                    },
                )
            }
        }
    }

    /**
     * Null history or null stored progress are each treated as empty, so the result always has a
     * non-null map.
     */
    private fun mergeHistory(history: Map<LocalDate, Int>?, state: HealthState.Stats): HealthState.Stats {
        return state.copy(
            dayProgress = state.dayProgress.orEmpty().plus(history.orEmpty()),
        )
    }

    /**
     * The state is read when this is called, and the reducer is skipped entirely unless it is
     * Stats.
     */
    private fun reduceLoadedState(reducer: (HealthState.Stats) -> HealthState.Stats) {
        val state = currentState as? HealthState.Stats ?: return
        reduceState { reducer(state) }
    }
}
