/*
 * Manages two lazily obtained device processors, a tracker and a fountain, and brings each up on
 * demand. `isDeviceSupported` runs `safeInitialize` as an Rx `Single`. It holds a mutex and shares
 * one init job per device kind through `deviceJobs`, then reports whether the processor ended up
 * initialized. Each init job starts its processor and launches a collector that passes outgoing
 * messages to a handler, whose replies are posted back into the same processor. `reset` stops
 * every device kind and then clears user data.
 */
package com.alnorel.android.superapp

import com.symetec.FountainConfigs
import com.symetec.DeviceKind
import com.symetec.CareState
import com.symetec.FountainFeature
import com.symetec.ConnectEffect
import dagger.Lazy
import com.symetec.StatefulMessageProcessor
import com.symetec.Navigation
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.symetec.TrackerDeviceController
import com.alnorel.android.BuildConfig
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class AlnorelSuperappManager(
    private val trackAlnorelDeviceLazy: Lazy<TrackerDeviceController>,
    private val fountainAlnorelDeviceLazy: Lazy<FountainFeature>,
    private val superappUserDataProvider: SuperappUserDataProvider,
    private val trackerMessagesHandler: SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>,
    private val fountainMessagesHandler: SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>,
) : SuperappManager {

    /**
     * The `SupervisorJob` keeps one failing child, such as an init job or a collector, from
     * cancelling the scope or its siblings.
     */
    private var scope = CoroutineScope(ServiceDefaults.defaultContext + SupervisorJob())
    /**
     * Holds at most one init job per device kind. The entry is removed after the job is joined or
     * when the device is stopped.
     */
    private val deviceJobs = ConcurrentHashMap<DeviceKind, Job>()
    private val deviceMutex = Mutex()
    /**
     * Points to the running collector, so a restart can cancel the old one before launching the
     * next.
     */
    private var trackerJob: Job? = null
    private var fountainJob: Job? = null

    override val fountainAlnorelDevice: StatefulMessageProcessor<CareState.CareFilter, ConnectEffect.ServiceEffect, Navigation.SideEffect, FountainConfigs.FountainConfig> get() {
        return fountainAlnorelDeviceLazy.get()
    }

    override suspend fun initialize() {
        superappUserDataProvider.updateData()
    }

    /**
     * The Boolean emitted is whether the device is initialized once `safeInitialize` finishes.
     */
    override fun isDeviceSupported(deviceType: DeviceKind): Single<Boolean> = rxSingle {
        safeInitialize(deviceType)
    }

    override val trackAlnorelDevice: StatefulMessageProcessor<CareState.CareSnapshot, ConnectEffect.UiEffect, Navigation.UiEvent, FountainConfigs.TrackerConfig> get() {
        return trackAlnorelDeviceLazy.get()
    }

    override fun reset() {
        // Stop every device and its pending init job
        DeviceKind.values().forEach { deviceType -> stopDevice(deviceType) }
        // Runs after every device kind has been stopped.
        superappUserDataProvider.clearUserData()
    }

    /**
     * The lock makes callers take turns. For example, with two `TRACKER` calls, the first launches
     * and joins the job, and the second gets the lock afterwards and returns `true` through the
     * `isInitialized` check if startup worked.
     */
    override suspend fun safeInitialize(deviceType: DeviceKind): Boolean = deviceMutex.withLock {
        when (deviceType) {
            DeviceKind.TRACKER -> trackAlnorelDevice.initDevice(deviceType) {
                initTrackerDevice()
            }

            DeviceKind.FOUNTAIN -> fountainAlnorelDevice.initDevice(deviceType) {
                initFountainDevice()
            }
        }
    }

    // Reuses a still running init job for the device type or launches a new one, then waits for it
    private suspend fun StatefulMessageProcessor<*, *, *, *>.initDevice(
        deviceType: DeviceKind,
        initBlock: suspend CoroutineScope.() -> Unit,
    ): Boolean {
        if (isInitialized()) return true
        // `!= true` covers both a missing entry (null) and a job that has already completed or
        // been cancelled.
        if (deviceJobs[deviceType]?.isActive != true) {
            deviceJobs[deviceType] = scope.launch(block = initBlock)
        }
        // `join` returns on completion, failure or cancellation by `stopDevice`, so the result
        // depends only on `isInitialized`.
        deviceJobs[deviceType]?.join()
        deviceJobs.remove(deviceType)
        return isInitialized()
    }

    fun stopDevice(deviceType: DeviceKind) {
        // Cancelling the pending init first stops it from starting the device after this stop.
        deviceJobs[deviceType]?.cancel()
        deviceJobs.remove(deviceType)
        when (deviceType) {
            DeviceKind.TRACKER -> {
                trackAlnorelDevice.apply {
                    if (isInitialized()) stop()
                }
            }

            DeviceKind.FOUNTAIN -> {
                fountainAlnorelDevice.apply {
                    if (isInitialized()) stop()
                }
            }
        }
    }

    private suspend fun initTrackerDevice() {
        initialize()
        // Starts the processor before its collector is launched, with a flag taken from the build
        // configuration.
        trackAlnorelDevice.start(FountainConfigs.TrackerConfig(BuildConfig.ENABLE_DEV_SETTINGS))
        collectTrackerMessages()
    }

    private fun collectTrackerMessages() {
        trackerJob?.cancel()
        trackerJob = scope.launch {
            // `collectLatest` cancels handling of a message when a newer one arrives.
            trackAlnorelDevice.outgoing.collectLatest { message ->
                try {
                    trackerMessagesHandler.handleMessage(message) {
                        trackAlnorelDevice.postIncoming(it)
                    }
                } catch (t: Throwable) {
                    PlottLogger.errorWithThrowable(tracker, t, "Error when handling tracker message")
                }
            }
        }
    }

    /**
     * Unlike the tracker path, this does not refresh user data before starting.
     */
    private suspend fun initFountainDevice() {
        fountainAlnorelDevice.start(FountainConfigs.FountainConfig)
        collectFountainMessages()
    }

    private fun collectFountainMessages() {
        fountainJob?.cancel()
        fountainJob = scope.launch {
            fountainAlnorelDevice.outgoing.collectLatest { message ->
                try {
                    fountainMessagesHandler.handleMessage(message) {
                        fountainAlnorelDevice.postIncoming(it)
                    }
                } catch (t: Throwable) {
                    PlottLogger.errorWithThrowable(tracker, t, "Error when handling fountain message")
                }
            }
        }
    }

    /**
     * Log tag shared by both collectors.
     */
    private val tracker = "AlnorelSuperappManager"
}
