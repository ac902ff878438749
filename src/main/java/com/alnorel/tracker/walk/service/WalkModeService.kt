/*
 * Runs a foreground service that keeps a walk's tracker devices connected, counts location updates
 * for each device and keeps an ongoing notification summarizing them. Callers go through the
 * companion's startService and stopService, which send ACTION_START with a parcelable config or
 * ACTION_STOP. For a start, onStartCommand first promotes the service to foreground, then injects
 * dependencies (activating the tracker feature if needed) and applies the config. applyConfig
 * rebuilds the device list in stateFlow, reconnects trackers and relaunches its collectors in
 * lifecycleScope. Location updates raise per-device counters, and each state change re-renders the
 * notification and dispatches the id of the earliest-started device.
 */
package com.alnorel.tracker.walk.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.symetec.ActivityIntentMessage
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.DeviceKind
import com.symetec.DeviceDependenciesProvider
import com.symetec.ForegroundStartChecker
import com.symetec.LocationProvider
import com.symetec.PermissionUtils
import com.symetec.PlottLogger
import com.symetec.SuperappParentDependencies
import com.symetec.isServiceRunning
import com.alnorel.android.R.string as StringRes2
import com.symetec.TIMEOUT
import com.symetec.TrackerConnectionManager
import com.symetec.trackerAlnorelDevice
import java.text.DecimalFormat
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Channel created in onCreate on API 26 and above, and used by the notification builder.
 */
private const val CHANNEL_ID = "channel_tracker_walk_mode"
/**
 * Actions read by onStartCommand; any other action, or a null intent, is ignored there.
 */
private const val ACTION_START = "action_start"
private const val ACTION_STOP = "action_stop"
/**
 * Key under which startService stores the WalkModeServiceConfig parcelable and onStartCommand
 * reads it back.
 */
private const val EXTRA_DEVICES = "extra_devices"

class WalkModeService : LifecycleService() {

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * One builder is created lazily and reused for every notify, so settings persist across
     * updates. For example, a content intent set by the message collector stays on later
     * state-driven notifications. The initial title and text come from an empty list, giving the
     * empty title and the base text only.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(buildContentTitle(emptyList()))
            .setContentText(buildContentText(emptyList()))
            .setSmallIcon(BatteryIconRes.notificationIcon)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
    }

    /**
     * Holds the devices of the current walk; applyConfig and the location collector replace it,
     * and observeState renders from it.
     */
    private val stateFlow: MutableStateFlow<WalkModeState> = MutableStateFlow(WalkModeState())
    private val percentFormat = DecimalFormat("0.00")

    /**
     * Compared by equality in applyConfig, so a redelivered intent carrying an equal config
     * changes nothing.
     */
    private var currentConfig: WalkModeServiceConfig? = null

    /**
     * Registers every tracker first, then launches one reconnect coroutine per device so a slow
     * reconnection does not delay the others; these coroutines are cancelled by the next
     * applyConfig.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    private fun connectDevices(devices: List<WalkModeServiceConfig.DeviceInfo>) {
        for (device: WalkModeServiceConfig.DeviceInfo in devices) {
            trackerDeviceSession.addTracker(device.imei)
            lifecycleScope.launch {
                trackerDeviceSession.reconnect(device.imei)
            }
        }
    }

    companion object {
        fun isServiceRunning(context: Context): Boolean =
            context.isServiceRunning(WalkModeService::class.java)

        /**
         * Both fine location and Bluetooth connect must be granted; otherwise startService sends
         * nothing and startForegroundSafely stops the service.
         */
        private fun checkPermissions(context: Context): Boolean =
            PermissionUtils.hasAll(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
            )

        fun stopService(context: Context) {
            // Returns early so a stop request does not create a service that is not running.
            if (!isServiceRunning(context)) return

            val intent = Intent(
                /* packageContext = */ context,
                /* cls = */ WalkModeService::class.java,
            ).apply {
                action = ACTION_STOP
            }
            // Failures are logged, not thrown, so callers never see an exception from this call.
            runCatching {
                ContextCompat.startForegroundService(context, intent)
            }.onFailure {
                PlottLogger.errorLazy(
                    tag = "WalkModeService",
                    throwable = it,
                    message = { "Cannot stop walk service" },
                )
            }
        }

        fun startService(context: Context, config: WalkModeServiceConfig) {
            val intent = Intent(
                /* packageContext = */ context,
                /* cls = */ WalkModeService::class.java,
            )
            // Without both permissions, no intent is sent and nothing is logged.
            if (checkPermissions(context)) {
                intent.setAction(ACTION_START)
                intent.putExtra(
                    /* name = */ EXTRA_DEVICES,
                    /* value = */ config,
                )
                runCatching {
                    ContextCompat.startForegroundService(context, intent)
                }.onFailure {
                    PlottLogger.errorLazy(
                        tag = "WalkModeService",
                        throwable = it,
                        message = { "Cannot start walk service: $config" },
                    )
                }
            }
        }
    }

    /**
     * Filled in by startSessionIfNeeded rather than at creation, so code that may run earlier
     * checks isInitialized first, as stop does.
     */
    @Inject
    lateinit var trackerDeviceSession: TrackerConnectionManager

    @Inject
    lateinit var locationProviderClient: LocationProvider

    /**
     * The last device is split from the rest. For Rex, Max and Bo, Rex and Max are each formatted
     * with walkModeDeviceName and joined with ", ", and Bo fills the second slot of
     * walkModeTitleMultiple. One device uses walkModeTitleSingle, and an empty list uses
     * walkModeTitleEmpty.
     */
    private fun buildContentTitle(devices: List<WalkModeState.Device>): String {
        val lastDevice = devices.lastOrNull()
        val otherDevices = devices.dropLast(1)
        val joinedNames = otherDevices.joinToString(
            transform = { device -> getString(StringRes2.walkModeDeviceName, device.petName) },
        )

        return when {
            lastDevice == null -> resources.getString(StringRes2.walkModeTitleEmpty)
            otherDevices.isEmpty() -> resources.getString(StringRes2.walkModeTitleSingle, lastDevice.petName)
            else -> resources.getString(StringRes2.walkModeTitleMultiple, joinedNames, devices.last().petName)
        }
    }

    /**
     * Returns true only when startForeground succeeded. Missing permissions stop the service and
     * return false before any attempt.
     */
    private fun startForegroundSafely(): Boolean {
        if (!checkPermissions(this)) {
            stopSelf()
            return false
        }

        val startResult = runCatching {
            ServiceCompat.startForeground(
                /* service = */ this,
                /* id = */ NOTIFICATION_ID,
                /* notification = */ notificationBuilder.build(),
                /* foregroundServiceType = */ if (VERSION.SDK_INT >= VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION or
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                } else {
                    0
                },
            )
        }

        val ex = startResult.exceptionOrNull()
        // The service stops itself only for a foreground-start denial on API 31 and above. Other
        // failures return false but leave it running.
        if (ex != null &&
            VERSION.SDK_INT >= VERSION_CODES.S &&
            ForegroundStartChecker.isForegroundStartDenied(ex)
        ) {
            stopSelf()
        }

        return startResult.isSuccess
    }

    /**
     * Used for ACTION_STOP, which can arrive before injection, hence the guard. The notification
     * cancel ignores failures so stopSelf is still reached.
     */
    private fun stop() {
        if (this::locationProviderClient.isInitialized) {
            locationProviderClient.setUpdateInterval()
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        runCatching {
            notificationManager.cancel(NOTIFICATION_ID)
        }
        stopSelf()
    }

    /**
     * Starts from the base text and adds a bracketed per-device line only when auto-connect is
     * enabled and devices exist. Each entry compares the updates received with the number elapsed
     * time would allow at one per TIMEOUT. For example, with TIMEOUT at 10 s, 30 updates over 600
     * s give 30 × 10 / 600 = 0.5, shown as "Rex: 50.00% (30)". The ratio is not clamped, so it can
     * exceed 100%.
     */
    private fun buildContentText(devices: List<WalkModeState.Device>): String {
        return StringBuilder(getString(StringRes2.walkModeNotificationText)).apply {
            if (trackerAlnorelDevice().isAutoConnectEnabled && devices.isNotEmpty()) {
                appendLine()
                append(
                    devices.joinToString(
                        prefix = "[",
                        postfix = "]",
                    ) { device ->
                        val startTimeMs = device.startTime.toInstant().toEpochMilli()
                        val elapsedTimeMs = System.currentTimeMillis() - startTimeMs
                        // Truncates to whole seconds, so under one second elapsed yields 0 and
                        // takes the 1.0 branch (100.00%), which avoids dividing by zero.
                        val elapsedTimeSec = elapsedTimeMs.milliseconds.inWholeSeconds
                        // Share of the expected location updates received since the walk started.
                        val ratio = when {
                            elapsedTimeSec == 0L -> 1.0f
                            else -> {
                                val insideGeofence = device.locationsCount
                                val totalSeconds = elapsedTimeSec.toFloat()
                                val timeIntervalSeconds = TIMEOUT.inWholeSeconds.toFloat()
                                (insideGeofence * timeIntervalSeconds) / totalSeconds
                            }
                        }
                        val percentage = percentFormat.format(ratio * 100)

                        "${device.petName}: $percentage% (${device.locationsCount})"
                    },
                )
            }
        }.toString()
    }

    @SuppressLint(value = ["MissingPermission"])
    @RequiresPermission(value = Manifest.permission.ACCESS_FINE_LOCATION)
    private fun startLocationTracking() {
        // The interval is set even when auto-connect is off; only the counting collector depends
        // on that flag.
        locationProviderClient.setUpdateInterval(TIMEOUT)
        if (trackerAlnorelDevice().isAutoConnectEnabled) {
            // Each location raises the count of every device whose start time is not after it.
            // Devices whose walk began later are left unchanged.
            locationProviderClient.getLocationFlow().onEach { location ->
                val updatedDevices = stateFlow.value.devices.map { device ->
                    val startTimeSeconds = device.startTime.toEpochSecond().seconds
                    // A location is counted for a device only when the device's start time, taken
                    // as a duration, is not later than location.time (both epoch-based).
                    if (startTimeSeconds <= location.time.milliseconds) {
                        device.copy(
                            locationsCount = device.locationsCount + 1,
                        )
                    } else {
                        device
                    }
                }
                stateFlow.update { value ->
                    value.withDevices(devices = updatedDevices)
                }
            }.launchIn(scope = lifecycleScope)
        }
    }

    /**
     * Cancels every coroutine already in lifecycleScope before relaunching collectors and
     * reconnects. Without this, each new config would add duplicate collectors and count each
     * location more than once. The device list is updated before observeState, so its first
     * emission already shows the new devices.
     */
    private fun applyConfig(config: WalkModeServiceConfig) {
        if (currentConfig == config) return
        currentConfig = config
        lifecycleScope.coroutineContext.cancelChildren()
        stateFlow.update { state ->
            val updatedDevices = config.devices.map { configDevice ->
                val existingDevice = state.devices.find { configDevice.imei == it.imei }
                // A device already in state keeps its locationsCount, name and alnorelId, and only
                // its start time is replaced. New devices start at zero, and devices absent from
                // the config are dropped.
                existingDevice?.copy(
                    startTime = configDevice.startedTime,
                ) ?: WalkModeState.Device(
                    imei = configDevice.imei,
                    petName = configDevice.petName,
                    startTime = configDevice.startedTime,
                    alnorelId = configDevice.alnorelId,
                )
            }
            state.withDevices(updatedDevices)
        }
        connectDevices(config.devices)
        startLocationTracking()
        observeState()
        // Each ActivityIntentMessage becomes the notification's tap target. With request code 0
        // and FLAG_UPDATE_CURRENT, the one PendingIntent is replaced by the latest message's
        // intent.
        trackerAlnorelDevice().sharedMessages
            .filterIsInstance<ActivityIntentMessage>()
            .onEach { intent ->
                val contentIntent = PendingIntent.getActivity(
                    /* context = */ this@WalkModeService.applicationContext,
                    /* requestCode = */ 0,
                    /* intent = */ intent.toIntent(),
                    /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                notificationManager.notify(
                    /* id = */ NOTIFICATION_ID,
                    /* notification = */ notificationBuilder
                        .setContentIntent(contentIntent)
                        .build(),
                )
            }
            .launchIn(scope = lifecycleScope)
    }

    /**
     * The first collector picks the alnorelId of the device with the earliest startTime and
     * dispatches it only when that id changes. The second collector re-renders on each state
     * emission, so the percentage in the text refreshes only when the state changes, not as time
     * passes.
     */
    private fun observeState() {
        stateFlow
            .map { state -> state.devices.minBy { it.startTime }.alnorelId }
            .distinctUntilChanged()
            .onEach { alnorelId ->
                trackerAlnorelDevice().dispatchDeviceConfig(applicationContext, alnorelId)
            }
            .launchIn(scope = lifecycleScope)
        stateFlow
            .onEach { state ->
                val notification = notificationBuilder
                    .setContentTitle(buildContentTitle(state.devices))
                    .setContentText(buildContentText(state.devices))
                    .build()
                notificationManager.notify(NOTIFICATION_ID, notification)
            }
            .launchIn(scope = lifecycleScope)
    }

    /**
     * Returns at once once both fields are injected. If the tracker component exists, it injects
     * from it. Otherwise it joins a running activation or launches one, then calls itself again. A
     * newly launched job is not awaited on the first pass; the recursive call finds it active and
     * joins it before checking again.
     */
    private suspend fun startSessionIfNeeded() {
        if (this::trackerDeviceSession.isInitialized && this::locationProviderClient.isInitialized) {
            return
        }
        val component = trackerAlnorelDevice().component
        if (component != null) {
            DaggerWalkModeServiceInjector.factory()
                .create(component)
                .inject(this)
        } else {
            val async =
                (applicationContext as DeviceDependenciesProvider)
                    .getDeviceDependencies()
                    .let { (it as SuperappParentDependencies).superAppInitializer }

            // Waits for a running activation or starts one, then tries to inject again.
            trackingJob?.takeIf { it.isActive }?.join()
                ?: run {
                    trackingJob = lifecycleScope.launch {
                        async.safeInitialize(DeviceKind.TRACKER)
                    }
                }
            startSessionIfNeeded()
        }
    }

    /**
     * Shared across calls so a concurrent or recursive call waits on the same activation instead
     * of starting another.
     */
    private var trackingJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        // Importance MIN on the channel matches PRIORITY_MIN on the builder, which older versions
        // use instead.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(StringRes2.walkModeChannelName),
                NotificationManager.IMPORTANCE_MIN,
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Every branch returns START_REDELIVER_INTENT, so if the system restarts the service it
     * receives the last intent again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        PlottLogger.debugLazy(
            tag = "WalkModeService",
            message = { "onStartCommand: ${intent?.action}" },
        )
        when (intent?.action) {
            ACTION_START -> {
                // BundleCompat gives a typed parcelable read across API levels.
                val config = intent?.extras?.let { extras ->
                    BundleCompat.getParcelable(extras, EXTRA_DEVICES, WalkModeServiceConfig::class.java)
                }
                if (config != null) {
                    // Foreground promotion comes first and synchronously. Injection and applying
                    // the config wait for the coroutine, and run only if promotion succeeded.
                    if (startForegroundSafely()) {
                        lifecycleScope.launch {
                            startSessionIfNeeded()
                            applyConfig(config)
                        }
                    }
                    return START_REDELIVER_INTENT
                }
                // Only created, never invoked: a start without a config leaves the service as it is.
                val onMissingConfig = {
                    stop()
                    PlottLogger.warnLazy(
                        tag = "WalkModeService",
                        message = { "onStartCommand without args: $intent" },
                    )
                }
            }

            ACTION_STOP -> stop()
        }
        return START_REDELIVER_INTENT
    }

    /**
     * Immutable snapshot; withDevices builds a new instance, and the data class equality lets the
     * StateFlow skip emitting an unchanged list.
     */
    private data class WalkModeState(
        val devices: List<Device> = emptyList(),
    ) {
        fun withDevices(devices: List<Device>): WalkModeState =
            WalkModeState(devices = devices)

        /**
         * Matched by imei in applyConfig; only the location collector changes locationsCount.
         */
        data class Device(
            val imei: String,
            val petName: String,
            val alnorelId: Long,
            val startTime: ZonedDateTime,
            val locationsCount: Int = 0,
        )
    }
}

/**
 * startForeground, notify and cancel all use this ID, so they address the same notification.
 */
private const val NOTIFICATION_ID = 1
