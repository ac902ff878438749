/*
 * Collects metrics events, attaches one of three shared resource descriptors (generic, device or
 * setup), stamps call and setup events with a time relative to their start, and appends them as
 * JSON lines to per-issuer cache files in the app's files directory. Each accepted event restarts
 * a 15-second one-shot send task. That task, startSession, or an ApplicationDeactivate end action
 * reads the files back under the same mutex, merges events with equal type and resource into
 * batches, and posts them through the metrics API; a file is deleted only after its consumer
 * reports success. While a call runs, a fixed-rate task pulls RTCP statistics and emits call stat
 * events at an interval that starts at one second and grows fourfold every five ticks. A
 * CallInitiate event carrying a CallInitiateValue opens the window in which CALL events are kept,
 * and CallDeinit closes it.
 */
package com.alnorel.android.metrics

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.symetec.PlottLogger
import com.symetec.RtcpStatisticProvider
import com.alnorel.android.core.network.MetricsApi
import com.alnorel.android.core.network.entity.metrics.BakedEvent
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.petc.binding.ISignalAPIClient
import com.alnorel.android.petc.binding.entity.sdp.SDPSession
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import com.alnorel.player.data.RtcpStatistic
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.alnorel.android.core.network.entity.metrics.EventResource
import java.util.UUID

/**
 * Registers itself as the signal client's call update listener, so SDP changes arrive through
 * onCallUpdateCalled and come back in through putEvent.
 */
internal class MetricsConsumerImpl(
    private val context: Context,
    private val gson: Gson,
    private val metricsApi: MetricsApi,
    private val callMetricsFactory: CallMetricsFactory,
    private val connectivityInfoProvider: ConnectivityInfoProvider
) : MetricsConsumer, ISignalAPIClient.CallUpdateListener {

    /**
     * Milliseconds since the epoch truncated to Int keep only the low 32 bits, so the value can be
     * negative; it is shared by all three resources.
     */
    private val sessionId = System.currentTimeMillis().toInt()
    private val appVer = "70100000"
    private val clientDevice = Build.MANUFACTURER + " " + Build.MODEL
    private val clientOsVer = Build.VERSION.RELEASE
    /**
     * While null, both consumers return before sending, so cached events stay on disk until a user
     * id is set.
     */
    private var userId: Int? = null
    /**
     * Set only by a CallInitiate event with a CallInitiateValue; until then getSoftCallId returns
     * the sentinel.
     */
    private var softCallId: UInt? = null
    private var statisticProvider: RtcpStatisticProvider? = null
    /**
     * Statistic snapshot reported by sendCallBye; it is filled by syncRtcpStatistic or by
     * sendCallBye itself, and cleared after the end event.
     */
    private var lastStatistic: RtcpStatistic? = null
    private var activeSdpSession: SDPSession? = null
    /**
     * Only the first non-deactivation action is kept until the next CallInitiate clears it; it
     * feeds both CallDeinit and CallEnd values.
     */
    private var callEndAction: CallEndValue.Action? = null
    /**
     * Guards every cache append and the whole read-send-delete of a file, so no line can be
     * appended between reading a file and deleting it.
     */
    private val sendEventsMutex = Mutex()
    /**
     * Pending update that is written to the cache again, with the current device resource, when
     * the next accepted CALL event arrives.
     */
    private var callUpdate: CallUpdate? = null
    /**
     * One timer thread runs both the debounced send task and the periodic stat task.
     */
    private val metricsTimer = Timer()
    private var statTimerTask: TimerTask? = null
    private var sendEventsTimerTask: TimerTask? = null
    /**
     * A negative value means no call is active, and CALL events are dropped.
     */
    private var callStartTs = -1L
    private var callUpdateStats = CallUpdateStats()
    /**
     * A negative value means setup timing is unknown, and SETUP events are dropped until
     * updateSetupResource supplies a start.
     */
    private var setupStartTs = -1L
    /**
     * Counts stat ticks since the last reschedule; stepDuration is the stat period in
     * milliseconds.
     */
    private var step = 0
    private var stepDuration = MIN_STEP

    /**
     * All three resources start identical; userId is still null at construction, so owner_id
     * starts null until setUserId or updateDeviceResource fills it.
     */
    private var genericEventResource = createInitialEventResource(
        sessionId = sessionId,
        appVer = appVer,
        clientDevice = clientDevice,
        clientOsVer = clientOsVer,
        ownerId = userId
    )
    private var deviceEventResource = createInitialEventResource(
        sessionId = sessionId,
        appVer = appVer,
        clientDevice = clientDevice,
        clientOsVer = clientOsVer,
        ownerId = userId
    )
    private var setupEventResource = createInitialEventResource(
        sessionId = sessionId,
        appVer = appVer,
        clientDevice = clientDevice,
        clientOsVer = clientOsVer,
        ownerId = userId
    )

    override val callUpdateListener: ISignalAPIClient.CallUpdateListener = this

    /**
     * UInt.MAX_VALUE stands in for "no call id yet".
     */
    override fun getSoftCallId(): UInt = softCallId ?: SOFT_CALL_ID_WRONG

    /**
     * A UInt widens to a non-negative Long, so the sentinel becomes 4294967295, not -1.
     */
    override fun getSoftCallIdToLong(): Long =
        getSoftCallId().toLong()

    override fun putEvent(value: MetricsEvent) {
        PlottLogger.debug(TAG) { "putEvent: type=${value.type}, value=${value.value}" }
        val eventValue = value.valueAsEvent()
        // A new call clears the previous end action; the device resource carries the soft id in
        // both id fields until CallStart replaces call_id.
        if (value is CallInitiate) {
            callEndAction = null
            if (eventValue is CallInitiateValue) {
                callStartTs = eventValue.ts
                softCallId = value.softCallId.toUInt()
            }
            val initCallId = value.softCallId.toLong()
            PlottLogger.debug(TAG) { "putEvent: update deviceEventResource with callId=$initCallId" }
            deviceEventResource = deviceEventResource.copy(
                call_id = initCallId,
                soft_call_id = initCallId
            )
        } else if (value is CallStart) {
            if (eventValue is CallStartValue) {
                // Re-stamps any pending call update to the current time so that its rts counts
                // from the call start.
                refreshCallUpdateEvent()
            }
            val callId = value.callId.toLong()
            PlottLogger.debug(TAG) { "putEvent: update deviceEventResource with callId=$callId" }
            deviceEventResource = deviceEventResource.copy(
                call_id = callId
            )
        }
        // Gating happens before anything else, so a rejected event never reaches the cache, the
        // stat schedule or the send timer.
        when (value.category) {
            MetricsEvent.Category.GENERIC -> {
            }
            MetricsEvent.Category.CALL -> {
                if (callStartTs < 0) {
                    PlottLogger.warn(TAG) { "Ignoring ${value.type} event since call start timestamp is < 0" }
                    return
                }
            }
            MetricsEvent.Category.CALL_NATIVE -> {
            }
            MetricsEvent.Category.SETUP -> {
                if (setupStartTs < 0) {
                    PlottLogger.warn(TAG) { "Ignoring ${value.type} event since setup start timestamp is < 0" }
                    return
                }
            }
            MetricsEvent.Category.CARE_TIMELINE -> {
            }
        }
        // Runs before caching, so a CallStart resets the stat cadence even when its value is not a
        // CallStartValue.
        scheduleCallStat(value)
        // Flushes the previous pending update before the new event is written; callUpdate is
        // cleared, so this path writes each pending update at most once.
        if (value.category == MetricsEvent.Category.CALL) {
            if (callStartTs >= 0) {
                callUpdate?.let {
                    it.resource = deviceEventResource
                    writeEventToCache(it)
                }
                callUpdate = null
            }
        }
        // rts is computed before the resource is attached and before serialisation, so the cached
        // JSON contains it.
        addRtsValue(value)
        val resource = when (value.category) {
            MetricsEvent.Category.GENERIC -> genericEventResource
            MetricsEvent.Category.CALL -> deviceEventResource
            MetricsEvent.Category.CALL_NATIVE -> deviceEventResource
            MetricsEvent.Category.SETUP -> setupEventResource
            MetricsEvent.Category.CARE_TIMELINE -> deviceEventResource
        }
        // CALL, CALL_NATIVE and CARE_TIMELINE all share the device resource, which carries the
        // current call ids.
        value.resource = resource
        writeEventToCache(value)
        // Debounces sending: every event cancels the pending send and schedules a new one 15 s
        // later, so events at 0, 10 and 20 s lead to one send at about 35 s.
        sendEventsTimerTask?.cancel()
        val sendEventsTask = object : TimerTask() {
            override fun run() {
                sendMetricsFromCache()
            }
        }
        sendEventsTimerTask = sendEventsTask
        // Timer.schedule throws if the timer was cancelled; the failure is only logged, and the
        // event stays in the cache for a later trigger.
        try {
            metricsTimer.schedule(sendEventsTask, CONSUMPTION_INTERVAL)
        } catch (e: Throwable) {
            PlottLogger.error(TAG, e) { "Failed to start the timer task" }
        }

        // Call state is reset only after the deinit event itself has been stamped and cached with
        // the old call start.
        if (value is CallDeinit) {
            deinitCallExtraParams()
        }
    }

    /**
     * The session is stored even when it has no preferred mode, so sendCallUpdate can use it
     * later; nothing is emitted unless the resolution changed.
     */
    override fun onCallUpdateCalled(sdpSession: SDPSession, sendStatistics: Boolean) {
        activeSdpSession = sdpSession
        val resolution = sdpSession.videoStreamProperties?.preferredMode?.let {
            "${it.width}x${it.height}"
        } ?: return
        if (resolution == callUpdateStats.res) {
            return
        }
        // When the video properties are absent, the port part reads "null".
        val localAddress = "${sdpSession.ipLocal}:${sdpSession.videoStreamProperties?.localPort}"
        val transport = sdpSession.getMediaRouteType()
        // When false, the update value is built from the previously stored stats.
        if (sendStatistics) {
            callUpdateStats = CallUpdateStats(
                sdpSession.videoStreamProperties?.bitrateBS,
                localAddress,
                transport.ordinal,
                resolution,
                sdpSession.videoStreamProperties?.preferredMode?.fps
            )
        }

        // putEvent runs inside also, before the assignment, so the call flushes the previous
        // pending update and this one becomes pending afterwards.
        callUpdate =
            CallUpdate(callMetricsFactory.getCallUpdateValue(callUpdateStats)).also { putEvent(it) }
    }

    /**
     * Does nothing until onCallUpdateCalled has stored a session; the width and height override
     * the SDP's preferred mode.
     */
    override fun sendCallUpdate(width: Int, height: Int, sendStatistics: Boolean) {
        activeSdpSession?.let { sdpSession ->
            val resolution = "${width}x${height}"
            if (resolution == callUpdateStats.res) {
                return
            }

            if (sendStatistics) {
                val localAddress =
                    "${sdpSession.ipLocal}:${sdpSession.videoStreamProperties.localPort}"
                val transport = sdpSession.getMediaRouteType()
                // A live RTCP bitrate is preferred over the negotiated SDP bitrate.
                val bitrateBS =
                    statisticProvider?.streamStatistic?.bitrate
                        ?: sdpSession.videoStreamProperties.bitrateBS
                callUpdateStats = CallUpdateStats(
                    bitrateBS,
                    localAddress,
                    transport.ordinal,
                    resolution,
                    sdpSession.videoStreamProperties.preferredMode?.fps
                )
            }

            callUpdate =
                CallUpdate(callMetricsFactory.getCallUpdateValue(callUpdateStats)).also { putEvent(it) }
        }
    }

    /**
     * ApplicationDeactivate is never stored; it triggers an immediate flush that may rewrite a
     * recent call_end. Any other action is kept only if none is stored yet.
     */
    override fun setCallEndAction(action: CallEndValue.Action) {
        if (action == CallEndValue.Action.ApplicationDeactivate) {
            sendMetricsFromCache(action)
        } else if (callEndAction == null) {
            callEndAction = action
        }
    }

    override fun sendCallDeinit() {
        // The reason may be null when no end action was set for this call.
        putEvent(CallDeinit(callMetricsFactory.getCallDeinitValue(reason = callEndAction)))
    }

    /**
     * Runs later on the main thread through a new scope, so the CallEnd event is queued after this
     * method returns.
     */
    override fun sendCallBye(reason: ISignalAPIClient.PetcByeReason) {
        CoroutineScope(Dispatchers.Main).launch {
            // Without a provider, the snapshot taken earlier by syncRtcpStatistic is reported
            // instead.
            statisticProvider?.let {
                lastStatistic = it.streamStatistic
            }
            putEvent(
                CallEnd(
                    callMetricsFactory.getCallEndValue(
                        rtcpStat = lastStatistic,
                        reason = reason,
                        action = callEndAction
                    )
                )
            )
            // Cleared so that the next call cannot report this call's statistics.
            lastStatistic = null
        }
    }

    /**
     * The device resource's owner is left to updateDeviceResource.
     */
    override fun setUserId(userId: Int?) {
        this.userId = userId
        genericEventResource = genericEventResource.copy(owner_id = userId)
        setupEventResource = setupEventResource.copy(owner_id = userId)
    }

    override fun setRtcpStatisticProvider(statisticProvider: RtcpStatisticProvider?) {
        this.statisticProvider = statisticProvider
    }

    override fun syncRtcpStatistic() {
        lastStatistic = statisticProvider?.streamStatistic
    }

    override fun updateDeviceResource(
        softVer: String?,
        ownerId: Int?,
        cubeId: Long,
        prodVer: String?,
        deviceIdentifier: String?
    ) {
        // A repeated call with the same cube id returns early and leaves every other field
        // unchanged, even a new software version.
        if (deviceEventResource.alnorel_id != null && cubeId == deviceEventResource.alnorel_id) {
            return
        }
        // Switching devices drops both call ids, so later CALL events carry no call id until the
        // next CallInitiate or CallStart.
        deviceEventResource = deviceEventResource.copy(
            soft_ver = softVer ?: "unknown",
            owner_id = ownerId,
            soft_call_id = null,
            call_id = null,
            alnorel_id = cubeId,
            prod_rev = prodVer ?: "unknown",
            hwid = deviceIdentifier ?: "unknown"
        )

        PlottLogger.info(TAG) { "updateDeviceResource: deviceEventResource=$deviceEventResource" }
    }

    override fun updateSetupResource(
        sessionId: Int,
        setupMode: SetupMode,
        setupStartTs: Long?,
        hwid: String?
    ) {
        // Exactly one of the two session ids is set, according to the mode; the other is cleared.
        setupEventResource = when (setupMode) {
            SetupMode.SETUP ->  setupEventResource.copy(setup_session_id = sessionId, wifi_change_session_id = null)
            SetupMode.CHANGE_WIFI->  setupEventResource.copy(setup_session_id = null, wifi_change_session_id = sessionId)
        }

        if (hwid != null && hwid != setupEventResource.hwid) {
            setupEventResource = setupEventResource.copy(hwid = hwid)
        }

        // Setting a start enables SETUP events; a null or unchanged value keeps the previous
        // start.
        if (setupStartTs == null || setupStartTs == this.setupStartTs) {
            return
        }
        this.setupStartTs = setupStartTs
    }

    override fun startSession() {
        PlottLogger.debug(TAG) { "startSession" }
        sendMetricsFromCache()
    }

    /**
     * Update and audio events restart the cadence only when more than 5 s have passed since the
     * call start.
     */
    private fun scheduleCallStat(value: MetricsEvent) {
        if (value is CallStart) {
            step = 0
            stepDuration = MIN_STEP
            scheduleCallStat()
        } else {
            if ((value is CallUpdate || value is CallAudioUpdate || value is CallAudioStop) && System.currentTimeMillis() - callStartTs > 5000L) {
                step = 0
                stepDuration = MIN_STEP
                scheduleCallStat()
            }
        }
    }

    /**
     * Cancels the previous task, so at most one stat task is scheduled at a time.
     */
    private fun scheduleCallStat() {
        statTimerTask?.cancel()
        val statTask = object : TimerTask() {
            override fun run() {
                // Moves onto the main thread, so fireCallStat and putEvent do not run on the timer
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    fireCallStat()
                }
            }
        }
        statTimerTask = statTask
        // With step 0 the first tick comes after 1 ms; after a reschedule it comes after one full
        // new period.
        metricsTimer.scheduleAtFixedRate(
            statTask,
            if (step == 0) 1L else stepDuration,
            stepDuration
        )
    }

    /**
     * step increases even when no statistic is available, so the period still grows.
     */
    private fun fireCallStat() {
        statisticProvider?.streamStatistic?.let { statistic ->
            putEvent(
                CallStat(callMetricsFactory.getCallStatValue(statistic))
            )
        }

        step++

        // Every 5 steps the stat interval grows fourfold, unless it overflows
        if (step % STEPS_NUMBER == 0) {
            // Starting at 1000 ms, the period becomes 4000 ms after 5 ticks and 16000 ms after 10;
            // the positivity check keeps the old period once the shift overflows.
            val tmpDuration = stepDuration shl 2
            stepDuration = if (tmpDuration > 0) tmpDuration else stepDuration
            scheduleCallStat()
        }
    }

    /**
     * After this, CALL events are dropped until the next CallInitiate, and cleared stats make any
     * resolution count as changed.
     */
    private fun deinitCallExtraParams() {
        statTimerTask?.cancel()
        callUpdateStats = CallUpdateStats()
        callStartTs = -1L
    }

    /**
     * Each write runs in its own IO coroutine, so putEvent returns before the line is on disk.
     */
    private fun writeEventToCache(event: MetricsEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            sendEventsMutex.withLock {
                val file = File(context.filesDir, getCachePath(event))
                file.appendText(gson.toJson(event) + "\n")
            }
        }
    }

    /**
     * Every issuer other than DEVICE, including LEGACY, is appended to the user cache; the legacy
     * file is only read back and sent.
     */
    private fun getCachePath(event: MetricsEvent): String {
        return if (event.issuedBy == MetricsEvent.IssuedBy.DEVICE) {
            CACHE_PATH_DEVICE
        } else {
            CACHE_PATH_USER
        }
    }

    /**
     * rts = ts - start, for example ts 12500 with a call start at 10000 gives 2500. The empty let
     * makes the when an expression, so every category must be listed.
     */
    private fun addRtsValue(event: MetricsEvent) {
        when (event.category) {
            MetricsEvent.Category.GENERIC -> {
            }
            MetricsEvent.Category.CALL -> {
                if (callStartTs < 0) {
                    return
                }
                event.valueAsEvent()?.apply {
                    rts = ts - callStartTs
                }
            }
            MetricsEvent.Category.CALL_NATIVE -> {
            }
            MetricsEvent.Category.SETUP -> {
                if (setupStartTs < 0) {
                    return
                }
                event.valueAsEvent()?.apply {
                    rts = ts - setupStartTs
                }
            }
            MetricsEvent.Category.CARE_TIMELINE -> {
            }
        }.let { }
    }

    /**
     * If the value cannot be copied, the old event is kept as is; a copy is wrapped in a new
     * CallUpdate whose resource is set when it is flushed.
     */
    private fun refreshCallUpdateEvent() {
        callUpdate = callUpdate?.let {
            it.valueAsEvent()?.copyWithUpdatedTime()?.apply {
                rts = ts - callStartTs
            } ?: it
        }?.let {
            CallUpdate(it)
        }
    }

    /**
     * Offline, nothing is rescheduled here; the files wait for the next putEvent, startSession or
     * deactivation. Otherwise the device, user and legacy files are processed one after another in
     * one coroutine.
     */
    private fun sendMetricsFromCache(action: CallEndValue.Action? = null) {
        if (connectivityInfoProvider.isConnected()) {
            CoroutineScope(Dispatchers.IO).launch {
                listOf(
                    Pair(MetricsEvent.IssuedBy.DEVICE, CACHE_PATH_DEVICE),
                    Pair(
                        MetricsEvent.IssuedBy.USER,
                        CACHE_PATH_USER
                    ),
                    Pair(MetricsEvent.IssuedBy.LEGACY, CACHE_PATH_LEGACY)
                ).forEach {
                    val consumeEvents = getEventConsumer(it.first)
                    handleMetricsConsumption(action, it, consumeEvents)
                }
            }
        } else {
            PlottLogger.info(
                TAG
            ) { "PE-2165 sendMetricsFromCache is postponed: no Internet connection" }
        }
    }

    /**
     * The network call runs while the mutex is held, so cache appends wait until the send
     * finishes.
     */
    private suspend fun handleMetricsConsumption(
        action: CallEndValue.Action?,
        issuer: Pair<MetricsEvent.IssuedBy, String>,
        consumeEvents: suspend (
            events: Collection<MetricsEvent>,
            sendMetricsCall: (suspend (id: Int, metrics: List<BakedEvent>) -> Unit)?,
            onSuccess: () -> Unit
        ) -> Unit
    ) {
        val (type, path) = issuer
        sendEventsMutex.withLock {
            val file = File(context.filesDir, path)
            if (file.exists()) {
                try {
                    // Events keep the order in which the lines were written, so lastOrNull below
                    // finds the newest matching event.
                    val events = file.readLines().map {
                        // Gson reads each value back into a LinkedTreeMap, which explains the map
                        // casts below; a single unparsable line abandons the file for this round
                        // and keeps it.
                        gson.fromJson(it, MetricsEvent::class.java)
                    }
                    // An app deactivation shortly after the call was closed from the preview is reported as the call end action
                    val isAppDeactivation = action == CallEndValue.Action.ApplicationDeactivate
                    val isPreviewClosed =
                        callEndAction == CallEndValue.Action.PreviewWillDisappear
                            || callEndAction == CallEndValue.Action.EndCalibration
                    val isRecentCallEnd =
                        events.lastOrNull { it.type == "call_end" }?.let {
                            // Numbers in the map come back as Double, so ts is parsed through its
                            // string form; a call_end 5000 ms old lies inside the 8000 ms window.
                            val eventTimestamp = (it.value as LinkedTreeMap<*, *>)["ts"].toString().toDouble()
                            System.currentTimeMillis() - eventTimestamp < APP_DEACTIVATION_TIME_FRAME_MS
                        } ?: false
                    // Only the in-memory event is changed before baking; the file is not
                    // rewritten.
                    if (isAppDeactivation && isPreviewClosed && isRecentCallEnd) {
                        events.lastOrNull { it.type == "call_end" }?.let {
                            (it.value as LinkedTreeMap<String, Any?>)["action"] = action?.actionValue
                        }
                    }
                    // The file is deleted only when the consumer calls onSuccess; a send that
                    // throws is caught below, the file is kept, and its events are sent again next
                    // time.
                    consumeEvents(
                        events,
                        getSendMetricsApi(type)
                    ) {
                        PlottLogger.info(TAG) { "$type events are sent successfully, eventsSize=${events.size}" }
                        file.delete()
                    }
                } catch (e: Exception) {
                    PlottLogger.error(TAG, e) { "$type sendMetricsFromCache is failed: $e" }
                }
            }
        }
    }

    /**
     * LEGACY has no single endpoint, and its consumer ignores this argument.
     */
    private fun getSendMetricsApi(issuedBy: MetricsEvent.IssuedBy): (suspend (id: Int, metrics: List<BakedEvent>) -> Unit)? {
        return when (issuedBy) {
            MetricsEvent.IssuedBy.DEVICE -> metricsApi::sendMetrics
            MetricsEvent.IssuedBy.USER -> metricsApi::sendUserMetrics
            else -> null
        }
    }

    private fun getEventConsumer(
        issuedBy: MetricsEvent.IssuedBy
    ): (
        suspend (
            events: Collection<MetricsEvent>,
            sendMetricsCall: (suspend (id: Int, metrics: List<BakedEvent>) -> Unit)?,
            onSuccess: () -> Unit
        ) -> Unit
    ) {
        return if (issuedBy == MetricsEvent.IssuedBy.LEGACY) {
            ::legacyConsumeEvents
        } else {
            ::typedConsumeEvents
        }
    }

    /**
     * Returning early for a missing user, no events, no endpoint or no connection skips onSuccess,
     * so the file stays; an empty file is kept too.
     */
    private suspend fun typedConsumeEvents(
        events: Collection<MetricsEvent>,
        sendMetricsCall: (suspend (id: Int, metrics: List<BakedEvent>) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        PlottLogger.debug(TAG) { "consume: ${events.size} event(s) to be consumed" }
        val id = userId ?: return
        if (events.isEmpty()) {
            return
        }
        sendMetricsCall ?: return

        val activeEvents = bakeEvents(events).values.toList()
        // Connectivity is checked again after baking, just before the send.
        if (!connectivityInfoProvider.isConnected()) {
            PlottLogger.info(TAG) {
                "PE-2165 typedConsumeEvents(${events.first().issuedBy}) is postponed: no Internet connection"
            }
            return
        }
        // If every event lacked a resource, nothing is sent but onSuccess still deletes the file.
        if (activeEvents.isNotEmpty()) {
            sendMetricsCall.invoke(id, activeEvents)
        }
        onSuccess()
    }

    /**
     * Sorts events by category: SETUP goes to the user endpoint, every other category to the
     * device endpoint, each side baked separately.
     */
    @Deprecated("Delete on a release that is next to one with NG Streaming")
    private suspend fun legacyConsumeEvents(
        events: Collection<MetricsEvent>,
        @Suppress("UNUSED_PARAMETER") sendMetricsCall: (suspend (id: Int, metrics: List<BakedEvent>) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        PlottLogger.debug(TAG) { "consume: ${events.size} event(s) to be consumed" }
        val id = userId ?: return
        if (events.isEmpty()) {
            return
        }

        val streamingEvents = arrayListOf<MetricsEvent>()
        val setupEvents = arrayListOf<MetricsEvent>()
        events.forEach {
            when (it.category) {
                MetricsEvent.Category.GENERIC -> streamingEvents.add(it)
                MetricsEvent.Category.CALL -> streamingEvents.add(it)
                MetricsEvent.Category.CALL_NATIVE -> streamingEvents.add(it)
                MetricsEvent.Category.SETUP -> setupEvents.add(it)
                MetricsEvent.Category.CARE_TIMELINE -> streamingEvents.add(it)
            }.let { }
        }

        val activeStreamingEvents = bakeEvents(streamingEvents).values.toList()
        val activeSetupEvents = bakeEvents(setupEvents).values.toList()
        if (!connectivityInfoProvider.isConnected()) {
            PlottLogger.info(TAG) {
                "PE-2165 legacyConsumeEvents is postponed: no Internet connection"
            }
            return
        }
        if (activeStreamingEvents.isNotEmpty()) {
            metricsApi.sendMetrics(id, activeStreamingEvents)
        }
        if (activeSetupEvents.isNotEmpty()) {
            metricsApi.sendUserMetrics(id, activeSetupEvents)
        }
        onSuccess()
    }

    private companion object {
        private const val TAG = "MetricsConsumerImpl"
        private const val CACHE_PATH_DEVICE = "DeviceMetricsCache"
        private const val CACHE_PATH_USER = "UserMetricsCache"
        private const val CACHE_PATH_LEGACY = "MetricsCache"
        /**
         * Sentinel returned by getSoftCallId before any call id is known.
         */
        private const val SOFT_CALL_ID_WRONG = UInt.MAX_VALUE
        /**
         * Window in milliseconds in which a deactivation still rewrites the newest call_end's
         * action.
         */
        private const val APP_DEACTIVATION_TIME_FRAME_MS = 8000
    }
}

private const val LOG_TAG = "MetricsConsumerImpl"
private const val METRICS_CACHE_FILE = "MetricsCache"
private const val DEVICE_METRICS_CACHE_FILE = "DeviceMetricsCache"
private const val USER_METRICS_CACHE_FILE = "UserMetricsCache"

/**
 * Delay in milliseconds between the last accepted event and the send of the cache.
 */
private const val CONSUMPTION_INTERVAL = 15000L
private const val CALL_ENDING_INTERVAL = 8000L
private const val DURATION_SHIFT = 2
/**
 * Number of stat ticks between two fourfold increases of the period.
 */
private const val STEPS_NUMBER = 5
/**
 * Initial stat period in milliseconds; it is restored on every cadence reset.
 */
private const val MIN_STEP = 1000L

/**
 * Groups events by EventIdentity (type plus resource); for example, three call_stat events with
 * one resource and one call_end give two batches, the first holding three values in input order.
 * Each batch gets a fresh random guid on every bake, and the HashMap does not keep batch order.
 */
@VisibleForTesting(
    otherwise = VisibleForTesting.PRIVATE
)
@WorkerThread
private fun bakeEvents(events: Collection<MetricsEvent>): HashMap<EventIdentity, BakedEvent> {
    val bakedEvents = HashMap<EventIdentity, BakedEvent>()

    for (event in events) {
        // Events without a resource are never sent, yet they are removed when their file is
        // deleted.
        if (event.resource == null) {
            continue
        }

        val eventType = event.type
        val eventResource = event.resource!!
        val id = EventIdentity(eventType, eventResource)
        val value = event.value

        // merge the value into an already baked event with the same EventIdentity
        if (bakedEvents.containsKey(id)) {
            val bakedEvent = bakedEvents.getValue(id)
            bakedEvent.values += value

            continue
        }

        val bakedEvent = BakedEvent(
            category = when (event.category) {
                MetricsEvent.Category.GENERIC -> BakedEvent.Category.GENERIC
                MetricsEvent.Category.CALL -> BakedEvent.Category.CALL
                MetricsEvent.Category.CALL_NATIVE -> BakedEvent.Category.CALL_NATIVE
                MetricsEvent.Category.SETUP -> BakedEvent.Category.SETUP
                MetricsEvent.Category.CARE_TIMELINE -> BakedEvent.Category.CARE_TIMELINE
            },
            type = id.type,
            guid = UUID.randomUUID().toString(),
            resource = id.resource,
            values = mutableListOf(value)
        )
        bakedEvents[id] = bakedEvent
    }

    return bakedEvents
}

/**
 * Every call, device and setup field starts null; only the session and client fields are filled.
 */
@VisibleForTesting(
    otherwise = VisibleForTesting.PRIVATE
)
@WorkerThread
private fun createInitialEventResource(
    sessionId: Int,
    appVer: String,
    clientDevice: String,
    clientOsVer: String,
    ownerId: Int?
) =
    EventResource(
        owner_id = ownerId,
        session_id = sessionId,
        app_ver = appVer,
        client_device = clientDevice,
        client_os_ver = clientOsVer,
        soft_call_id = null,
        call_id = null,
        soft_ver = null,
        alnorel_id = null,
        prod_rev = null,
        hwid = null,
        setup_session_id = null,
        wifi_change_session_id = null
    )

/**
 * Route codes outside 0..3 map to Unknown; the callers above report only the enum's ordinal.
 */
internal fun SDPSession.getMediaRouteType() = when (this.mediaRoute) {
    0 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeRelay
    1 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeNAT
    2 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeP2P
    3 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeMax
    else -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeUnknown
}
