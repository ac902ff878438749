/*
 * A FrameLayout that shows a tracked device's status on a map screen: the address line, signal and
 * battery icons, last connection time, lost mode state with a countdown, and walk mode duration
 * and distance. Callers push immutable snapshots through bindState, which stores the new state and
 * compares it with the previous one, so each update method redraws only its own views when the
 * fields it uses change. Three coroutine tickers run in the lifecycle scope of the view tree's
 * owner, which is captured on attach: a 10-second refresh of the last connection text, a 1-second
 * lost mode countdown and a 1-second walk mode duration. On each tick the tickers read the view's
 * current state through small private Flow wrappers, and they end when that state no longer
 * matches their condition. Clicks go to a Listener, and some are forwarded only in certain states.
 */
package com.alnorel.tracker.home.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.batteryIconFor
import com.symetec.Distance
import com.symetec.HomeUiState.HomeData.WalkModeState
import com.symetec.LiveLocationDuration
import com.symetec.MeasurementUnit
import com.symetec.PlottLogger
import com.symetec.RelativeTimeFormatter
import com.alnorel.android.R.string as StringRes
import com.symetec.TickerFlows
import com.symetec.TrackerMapBinding
import com.alnorel.android.R.string as UnitLabelRes
import java.text.DecimalFormat
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class TrackerMapStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent set to true, so the layout becomes the child of this
     * FrameLayout.
     */
    private val binding = TrackerMapBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pads whole numbers to two digits, e.g. 7 becomes "07", for the seconds or minutes part of a
     * timer.
     */
    private val twoDigitFormat = DecimalFormat("00")
    /**
     * Always shows two decimals, e.g. 1.5 becomes "1.50" and 1.234 becomes "1.23".
     */
    private val distanceFormat = DecimalFormat("0.00")

    /**
     * The latest snapshot. Click handlers, ticker takeWhile conditions and the flow emitters below
     * all read it, so they always see the most recent bindState. It stays null until the first
     * bind.
     */
    private var state: State? = null
    /**
     * Stays null until the view is attached and has a lifecycle owner. A timer started before then
     * logs a warning and does not start.
     */
    private var scope: CoroutineScope? = null

    /**
     * Each timer's job is kept so that a restart cancels the old one and the isActive checks do
     * not launch a second copy.
     */
    private var lostModeTimerJob: Job? = null
    private var lastSeenTimerJob: Job? = null
    private var walkModeTimerJob: Job? = null

    var listener: Listener? = null

    init {
        binding.locateButton.setOnClickListener { listener?.onLostModeClicked() }
        // The address click is forwarded only when a state is bound and lost mode is not OFF.
        binding.addressText.setOnClickListener {
            state?.let { if (it.lostModeStatus != LiveLocationDuration.OFF) listener?.onStatusClicked() }
        }
        // The signal icon and the last connection text forward onLocateClicked only while the
        // device is in a wifi zone without Bluetooth.
        binding.signalIcon.setOnClickListener {
            if (state?.isWifiZoneNoBluetooth == true) listener?.onLocateClicked()
        }
        binding.tvLastConnectionTime.setOnClickListener {
            if (state?.isWifiZoneNoBluetooth == true) listener?.onLocateClicked()
        }

        // The scope is captured once. If the view is already attached it is taken now; otherwise
        // it is taken on the first attach, and the listener then removes itself so later attaches
        // do not run it again. If findViewTreeLifecycleOwner returns null, scope stays null.
        if (isAttachedToWindow) {
            scope = findViewTreeLifecycleOwner()?.lifecycleScope
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    scope = this@TrackerMapStatusView.findViewTreeLifecycleOwner()?.lifecycleScope
                }

                override fun onViewDetachedFromWindow(v: View) {
                    //no-op
                }
            })
        }
    }

    fun bindState(state: State) {
        val previousState = this.state
        // The new state must be stored before the update calls, because updateLastConnectionText
        // and the ticker pipelines read this.state and not a parameter.
        this.state = state
        updateAddressText(state, previousState)
        updateSignalIcon(state, previousState)
        updateLastConnectionText()
        // update last seen timestamp periodically every 10 seconds
        if (lastSeenTimerJob?.isActive != true) {
            // If scope was missing on an earlier bind, the job is still null, so the timer is
            // tried again here on each later bind until it starts.
            startLastSeenTimer()
        }
        updateBatteryIcon(state, previousState)
        updateLostModeUi(state, previousState)
        updateConnectionViews(state, previousState)
    }

    private fun startLastSeenTimer() {
        val coroutineScope = scope ?: run {
            PlottLogger.instance.warnLazy("TrackerMapStatusView") {
                "startLastSeenUpdateTimer() with missing lifecycleScope"
            }
            return
        }
        lastSeenTimerJob?.cancel()
        // The first tick comes after the 10 s delay, since bindState has just refreshed the text.
        // takeWhile ends the job as soon as state is null when a tick arrives.
        lastSeenTimerJob = coroutineScope.launch {
            TickerFlows.tickerWithDelay(delay = 10.seconds, period = 10.seconds)
                .takeWhile { state != null }
                .onCompletion {
                    PlottLogger.instance.debugLazy("TrackerMapStatusView") {
                        "Completing last seen update timer."
                    }
                }
                .collectLatest {
                    PlottLogger.instance.debugLazy("TrackerMapStatusView") {
                        "updateLastSeenTimestamp() from timer"
                    }
                    updateLastConnectionText()
                }
        }
    }

    private fun startLostModeTimer() {
        val coroutineScope = scope ?: run {
            PlottLogger.instance.warnLazy("TrackerMapStatusView") {
                "startLostModeTimer() with missing lifecycleScope"
            }
            return
        }

        lostModeTimerJob?.cancel()
        // Each tick passes through these stages in order. The first takeWhile stops once lost mode
        // is not ON or has no start time, and it runs before lostModeElapsedTime so that the
        // emitter's requireNotNull finds a start time. The tick then becomes seconds elapsed since
        // the start, the second takeWhile stops when that value is negative or has reached the
        // duration, and the value then becomes seconds remaining. onCompletion hides the countdown
        // whether the flow ended or was cancelled.
        lostModeTimerJob = coroutineScope.launch {
            TickerFlows.ticker(1.seconds)
                .takeWhile {
                    state != null
                            && state?.lostModeStatus == LiveLocationDuration.ON
                            && state?.lostModeStartTime != null
                }
                .lostModeElapsedTime()
                .takeWhile { elapsed -> state != null && elapsed >= 0 && elapsed < state!!.lostModeDuration.inWholeSeconds }
                .lostModeRemainingTime()
                .onCompletion {
                    PlottLogger.instance.infoLazy("TrackerMapStatusView") {
                        "Completing lost mode timer."
                    }
                    binding.tvLostModeTimer.isVisible = false
                }
                .collectLatest { secondsLeft ->
                    PlottLogger.instance.debugLazy("TrackerMapStatusView") { "$secondsLeft seconds left for the Lost Dog mode" }
                    // Worked example: 125 seconds left gives minutesLeft 2 and secondsPartLeft 125
                    // - 120 = 5, which twoDigitFormat shows as "05".
                    val remainingDuration = secondsLeft.seconds
                    val minutesLeft = remainingDuration.inWholeMinutes
                    val secondsPartLeft = remainingDuration.inWholeSeconds - minutesLeft * 60
                    binding.tvLostModeTimer.text = context.getString(
                        UnitLabelRes.lostModeTimeLeft,
                        minutesLeft,
                        twoDigitFormat.format(secondsPartLeft)
                    )
                    binding.tvLostModeTimer.isVisible = true
                }
        }
    }

    private fun startWalkModeTimer(){
        val coroutineScope = scope ?: run {
            PlottLogger.instance.warnLazy("TrackerMapStatusView") {
                "startWalkModeDurationUpdateTimer() with missing lifecycleScope"
            }
            return
        }
        walkModeTimerJob?.cancel()
        // The ticker runs while walkModeState is not Disabled, and also while state is null,
        // because null differs from Disabled. Ticks that have no state are dropped by
        // walkModeState(). Each remaining tick redraws only the elapsed duration from the current
        // state.
        walkModeTimerJob = coroutineScope.launch {
            TickerFlows.tickerWithDelay(1.seconds, 1.seconds)
                .takeWhile { state?.walkModeState != WalkModeState.Disabled }
                .walkModeState()
                .onCompletion {
                    PlottLogger.instance.debugLazy("TrackerMapStatusView") { "Completing walk mode duration update timer." }
                }
                .collectLatest { newState ->
                    PlottLogger.instance.debugLazy("TrackerMapStatusView") { "updateLastSeenTimestamp() from timer" }
                    updateLastSeenText(newState)
                }
        }
    }

    private fun updateLostModeUi(state: State, previousState: State?) {
        // The button, status text, loading indicator and address icon are redrawn only when the
        // lost mode status changes. This includes the first bind, where previousState is null. The
        // button is hidden for OFF and disabled for STOPPING. The status text is empty for OFF and
        // STOPPING, and the loading view shows only in the two transitional states.
        if (state.lostModeStatus != previousState?.lostModeStatus) {
            binding.locateButton.apply {
                isVisible = state.lostModeStatus != LiveLocationDuration.OFF
                isEnabled = state.lostModeStatus.let { it == LiveLocationDuration.ON || it == LiveLocationDuration.STARTING }
            }

            binding.statusText.text = when (state.lostModeStatus) {
                LiveLocationDuration.STARTING -> binding.locateButton.context.getString(StringRes.lostModeStarting)
                LiveLocationDuration.ON -> binding.locateButton.context.getString(StringRes.lostModeActive)
                else -> ""
            }
            binding.vLostModeLoading.isVisible = state.lostModeStatus == LiveLocationDuration.STARTING
                    || state.lostModeStatus == LiveLocationDuration.STOPPING
            if (state.lostModeStatus != LiveLocationDuration.OFF) {
                binding.addressText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, BatteryIconRes.icAddressLostMode),
                    null
                )
            } else {
                binding.addressText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        // This part runs on every bind. ON with a start time and no active job starts the
        // countdown. ON without a start time waits for a later bind. Any other status hides the
        // text and drops the job.
        if (state.lostModeStatus == LiveLocationDuration.ON) {
            if (lostModeTimerJob?.isActive != true && state.lostModeStartTime != null) {
                PlottLogger.instance.infoLazy("TrackerMapStatusView") {
                    "Launching lost mode timer."
                }
                startLostModeTimer()
            }
        } else {
            binding.tvLostModeTimer.isVisible = false
            lostModeTimerJob?.cancel()
            lostModeTimerJob = null
        }
    }

    private fun updateBatteryIcon(state: State, previousState: State?) {
        // Redrawn on the first bind or when the level or charging flag changes. The text is the
        // raw level with a percent sign, e.g. 80 becomes "80%".
        if (previousState == null || state.batteryLevel != previousState.batteryLevel || state.isCharging != previousState.isCharging) {
            val batteryIconRes = batteryIconFor(state.batteryLevel, state.isCharging)
            binding.batteryIcon.setImageResource(batteryIconRes)
            binding.batteryText.text = state.batteryLevel.toString() + "%"
        }
    }

    /**
     * Reads the stored state, so the 10-second ticker can call it without arguments. Bluetooth
     * takes precedence. Next, a location time less than a second old shows as now; otherwise the
     * relative time is shown. If locationTime is null, return@let skips the assignment and the
     * previous text stays.
     */
    private fun updateLastConnectionText() {
        (state ?: return).let { state ->
            binding.tvLastConnectionTime.text =
                if (state.isBluetoothConnected) {
                    context.getString(StringRes.lastConnectionBluetooth)
                } else {
                    when {
                        state.isLocationTimeRecent -> {
                            context.getString(StringRes.lastConnectionNow)
                        }

                        else -> {
                            val locationTime = state.locationTime ?: return@let
                            context.getString(
                                StringRes.lastConnectionTime,
                                RelativeTimeFormatter.formatRelativeTime(context, locationTime)
                            )
                        }
                    }
                }
        }
    }

    private fun updateSignalIcon(state: State, previousState: State?) {
        // With no previous state this is true, so the icon is set on the first bind.
        val isConnectionUpdated = previousState?.let { it.isBluetoothConnected != state.isBluetoothConnected
                || it.isInWifiZone != state.isInWifiZone
                || it.lteSignal != state.lteSignal } ?: true

        val lteSignal = state.lteSignal
        if (isConnectionUpdated) {
            // Precedence is Bluetooth, then wifi zone, then LTE strength buckets. For example, 80
            // is at least 75 and maps to High, 24 falls to None, and a null signal also maps to
            // None.
            binding.signalIcon.setImageResource(
                when {
                    state.isBluetoothConnected -> BatteryIconRes.icSignalBluetooth
                    state.isInWifiZone -> BatteryIconRes.icSignalWifi
                    lteSignal == null -> BatteryIconRes.icSignalNone
                    lteSignal >= 95 -> BatteryIconRes.icSignalFull
                    lteSignal >= 75 -> BatteryIconRes.icSignalHigh
                    lteSignal >= 50 -> BatteryIconRes.icSignalMedium
                    lteSignal >= 25 -> BatteryIconRes.icSignalLow
                    else -> BatteryIconRes.icSignalNone
                }
            )
        }
    }

    private fun updateAddressText(state: State, previousState: State?) {
        when {
            // Recomputed on the first bind or when any field the text depends on changes.
            previousState == null
                    || state.lostModeStatus != previousState.lostModeStatus
                    || state.isInWifiZone != previousState.isInWifiZone
                    || state.wifiZoneName != previousState.wifiZoneName
                    || state.locationAddress != previousState.locationAddress
                    || state.walkModeState != previousState.walkModeState -> {
                // Priority is lost mode, then enabled walk mode, then a named wifi zone, then the
                // location address, then unknown. A wifi zone with a null name falls through to
                // the address.
                val addressText = when {
                    state.lostModeStatus != LiveLocationDuration.OFF -> {
                        context.getString(StringRes.addressLostMode)
                    }

                    state.walkModeState is WalkModeState.Enabled -> {
                        context.getString(StringRes.addressWalkMode)
                    }

                    state.isInWifiZone && state.wifiZoneName != null -> {
                        context.getString(StringRes.addressWifiZone, state.wifiZoneName)
                    }

                    state.locationAddress != null -> {
                        state.locationAddress
                    }

                    else -> {
                        context.getString(StringRes.addressUnknown)
                    }
                }

                // Compares with the text on screen, so identical text is not set again. The
                // selected flag is set only when new text is written.
                if (addressText != binding.addressText.text.toString()) {
                    binding.addressText.text = addressText

                    // selected state enables marquee scrolling
                    binding.addressText.isSelected = true
                }
            }
        }
    }

    private fun updateConnectionViews(state: State, previousState: State?) {
        when {
            // The last condition also covers a walk mode view that should be showing but whose
            // timer is not running, e.g. because scope was still null on an earlier bind. The next
            // bind then retries the timer.
            previousState == null
                    || state.lostModeStatus != previousState.lostModeStatus
                    || state.walkModeState != previousState.walkModeState
                    || state.measurementUnit != previousState.measurementUnit
                    || (walkModeTimerJob?.isActive != true
                            && state.lostModeStatus == LiveLocationDuration.OFF
                            && state.walkModeState is WalkModeState.Enabled) -> when {
                (state.lostModeStatus == LiveLocationDuration.OFF)
                        && (state.walkModeState is WalkModeState.Enabled) -> {
                    // The walk mode group replaces the last connection text only when lost mode is
                    // OFF and walk mode is enabled. In every other case the last connection text
                    // is shown and the walk timer is cancelled.
                    updateLastSeenText(state)
                    updateDistanceText(state)
                    binding.apply {
                        tvLastConnectionTime.isVisible = false
                        groupWalkMode.isVisible = true
                    }
                    if (walkModeTimerJob?.isActive != true) {
                        startWalkModeTimer()
                    }
                }

                else -> {
                    binding.apply {
                        tvLastConnectionTime.isVisible = true
                        groupWalkMode.isVisible = false
                    }
                    walkModeTimerJob?.cancel()
                }
            }
        }
    }

    private fun updateDistanceText(state: State) {
        // Returns without changes unless walk mode is Enabled, because only that state carries a
        // distance.
        val walkModeInfo = (state.walkModeState as? WalkModeState.Enabled) ?: return
        with(walkModeInfo.distance) {
            when (state.measurementUnit) {
                MeasurementUnit.METRIC -> {
                    // Metric shows whole meters up to 999 and kilometers with two decimals above
                    // that. Imperial switches from feet to miles once the value is above 500 feet.
                    if (Distance.meters(this) <= 999) {
                        binding.distanceValue.text = Distance.meters(this).toString()
                        binding.distanceUnit.setText(UnitLabelRes.unitMeters)
                    } else {
                        binding.distanceValue.text = distanceFormat.format(Distance.kilometers(this))
                        binding.distanceUnit.setText(UnitLabelRes.unitKilometers)
                    }
                }

                MeasurementUnit.IMPERIAL -> {
                    if (Distance.feet(this) <= 500) {
                        binding.distanceValue.text = Distance.feet(this).toString()
                        binding.distanceUnit.setText(UnitLabelRes.unitFeet)
                    } else {
                        binding.distanceValue.text = distanceFormat.format(Distance.miles(this))
                        binding.distanceUnit.setText(UnitLabelRes.unitMiles)
                    }
                }
            }
        }
    }

    private fun updateLastSeenText(state: State) {
        val walkModeInfo = (state.walkModeState as? WalkModeState.Enabled) ?: return

        // Whole seconds since the walk started, split into components. Worked example: 3725 s
        // gives hours 1, minutes 2 and seconds 5, so the value is built from 1 and "02" with the
        // hours unit. At 125 s, hours is 0, so it is built from 2 and "05" with the minutes unit.
        val startTime = ChronoUnit.SECONDS.between(walkModeInfo.startTime, ZonedDateTime.now())
        val duration = startTime.seconds
        duration.toComponents { hours, minutes, seconds, _ ->
            binding.lastSeenValue.text = when {
                hours > 0 -> {
                    context.getString(
                        StringRes.walkModeDuration,
                        hours,
                        twoDigitFormat.format(minutes)
                    )
                }
                else -> {
                    context.getString(
                        StringRes.walkModeDuration,
                        minutes,
                        twoDigitFormat.format(seconds)
                    )
                }
            }

            binding.lastSeenUnit.text = context.getString(
                when {
                    hours > 0 -> UnitLabelRes.unitHours
                    else -> UnitLabelRes.unitMinutes
                }
            )
        }
    }

    /**
     * Callbacks for the clicks wired in init. The view holds at most one listener, and clicks are
     * ignored while it is null.
     */
    interface Listener {
        fun onStatusClicked()
        fun onLostModeClicked()
        fun onLocateClicked()
    }

    /**
     * An immutable snapshot passed to bindState. The update methods compare its fields one by one
     * with the previous snapshot to decide what to redraw.
     */
    data class State(
        val locationAddress: String?,
        val locationTime: ZonedDateTime?,
        val batteryLevel: Int,
        val isCharging: Boolean,
        val lteSignal: Int?,
        val isInWifiZone: Boolean,
        val wifiZoneName: String?,
        val lostModeStatus: LiveLocationDuration,
        val lostModeStartTime: ZonedDateTime?,
        val lostModeDuration: Duration,
        val isBluetoothConnected: Boolean,
        val walkModeState: WalkModeState,
        val measurementUnit: MeasurementUnit
    ) {
        /**
         * Gates the signal icon and last connection clicks.
         */
        val isWifiZoneNoBluetooth: Boolean
            get() = isInWifiZone && !isBluetoothConnected
        /**
         * ChronoUnit truncates to whole seconds, so a time 0.9 s old counts as 0 and is recent. A
         * future time gives a negative value and also counts as recent. A null time is never
         * recent.
         */
        val isLocationTimeRecent: Boolean
            get() {
                return locationTime
                    ?.let { ChronoUnit.SECONDS.between(it, ZonedDateTime.now()) < 1 }
                    ?: false
            }
    }

    // Emits the current state on each tick, skipping ticks without a state
    private fun Flow<Unit>.walkModeState() = WalkModeStateFlow(this, this@TrackerMapStatusView)

    // Turns elapsed lost mode seconds into remaining seconds
    private fun Flow<Long>.lostModeRemainingTime() = LostModeRemainingFlow(this, this@TrackerMapStatusView)

    // Turns each tick into seconds elapsed since lost mode started
    private fun Flow<Unit>.lostModeElapsedTime() = LostModeElapsedFlow(this, this@TrackerMapStatusView)

    /**
     * A cold flow: each collect subscribes to the source again and wraps the downstream collector
     * in WalkModeStateEmitter.
     */
    private class WalkModeStateFlow(
        private val source: Flow<Unit>,
        private val view: TrackerMapStatusView
    ) : Flow<State> {
        override suspend fun collect(collector: FlowCollector<State>) {
            source.collect(WalkModeStateEmitter(collector, view))
        }
    }

    private class WalkModeStateEmitter(
        private val collector: FlowCollector<State>,
        private val view: TrackerMapStatusView
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Reads the view's state when the tick is emitted, so each tick reflects the latest
            // bindState.
            view.state?.let { collector.emit(it) }
        }
    }

    /**
     * Subscribes to the elapsed-seconds flow and passes each value through
     * LostModeRemainingEmitter.
     */
    private class LostModeRemainingFlow(
        private val source: Flow<Long>,
        private val view: TrackerMapStatusView
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect(LostModeRemainingEmitter(collector, view))
        }
    }

    private class LostModeRemainingEmitter(
        private val collector: FlowCollector<Long>,
        private val view: TrackerMapStatusView
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // Throws if state is null. startLostModeTimer's takeWhile checks for a non-null state
            // before values reach this point. Example: a duration of 1800 s with 1750 s elapsed
            // emits 50.
            val state = requireNotNull(view.state)
            collector.emit(state.lostModeDuration.inWholeSeconds - value)
        }
    }

    /**
     * Subscribes to the tick flow and passes each tick through LostModeElapsedEmitter.
     */
    private class LostModeElapsedFlow(
        private val source: Flow<Unit>,
        private val view: TrackerMapStatusView
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect(LostModeElapsedEmitter(collector, view))
        }
    }

    private class LostModeElapsedEmitter(
        private val collector: FlowCollector<Long>,
        private val view: TrackerMapStatusView
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Throws if no start time is set. The first takeWhile in startLostModeTimer checks for
            // one before ticks get here. The difference is truncated, so a start 90.6 s ago emits
            // 90.
            val lostModeStartTime = requireNotNull(view.state?.lostModeStartTime)
            collector.emit(ChronoUnit.SECONDS.between(lostModeStartTime, ZonedDateTime.now()))
        }
    }
}
