/*
 * Drives the device-model selection screen. On construction it logs a setup-start metric, then
 * fills the state with every DeviceType and its name and icon resources. Events arrive through
 * handleEvent. A selected device either maps to a connection type (QR, BT or WIFI), which is
 * folded into the held setupInfo before an OpenSetup effect carries it onward, or, for tracker and
 * fountain, starts an asynchronous SuperappManager initialization that toggles isLoading and ends
 * in a dedicated setup effect or an error. setupInfo is the only mutable field; it is replaced
 * rather than edited, and back navigation logs a metric with its current value.
 */
package com.alnorel.android.setup.screens.selection

import androidx.lifecycle.viewModelScope

import com.symetec.PlottLogger
import com.symetec.suspendRunCatching
import kotlinx.coroutines.launch
import com.symetec.DeviceKind
import dagger.Lazy
import com.symetec.ServiceDefaults
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.getDeviceIconResForModelType
import com.alnorel.android.screens.getDeviceTypeNameRes
import com.alnorel.android.screens.getPlay2IconResOrNull
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.setup.configuration.SetupStage
import com.alnorel.android.superapp.SuperappManager

private const val TAG = "SetupDeviceSelectionViewModel"

public class SetupDeviceSelectionViewModel(
    private val superappManagerLazy: Lazy<SuperappManager>,
    private val setupMetricsFactory: SetupMetricsFactory,
    initialSetupInfo: SetupInfo
) : BaseViewModel<Event, State, Effect>() {
    /**
     * Held as a var because updateSetupInfo replaces it with a rebuilt copy on each QR, BT or WIFI
     * selection; later OpenSetup effects and back-action metrics read the latest copy.
     */
    private var setupInfo: SetupInfo = initialSetupInfo

    /**
     * The start metric is logged before the device list loads, so it reports initialSetupInfo
     * unchanged.
     */
    init {
        logSetupStarted()
        loadSetupDevices()
    }

    private fun loadSetupDevices() {
        viewModelScope.launch(ServiceDefaults.defaultContext) {
            // Maps every DeviceType entry in declaration order; drawableEndRes is null for any
            // entry where getPlay2IconResOrNull returns null.
            val devices = DeviceType.entries.map { entry -> State.Device(entry, entry.getDeviceTypeNameRes(), entry.getDeviceIconResForModelType(), entry.getPlay2IconResOrNull()) }
            // One reduction both clears the loading flag that initialState sets to true and
            // replaces its empty device list.
            reduceState { copy(isLoading = false, devices = devices) }
        }
    }

    private fun logSetupStarted() {
        setupMetricsFactory.logSetupEvent(MetricType.started, SetupMetricsFactory.SetupEventValuesHolder(setupInfo).withStep(SetupMetricsFactory.MetricsSetupStep.MODEL_SELECTION))
    }

    private fun onDeviceSelected(deviceType: DeviceType) {
        PlottLogger.debugLazy(TAG) {
            deviceSelectedMessage(deviceType)
        }

        when (deviceType) {
            DeviceType.CAM, DeviceType.CAM_360, DeviceType.BITES_3, DeviceType.PLAY_2_LITE -> {
                val connectionType = AlnorelConnectionType.QR
                // updateSetupInfo must run before the effect is built so that the effect carries
                // the rebuilt setupInfo; for example, selecting PLAY emits OpenSetup(PLAY, BT,
                // info) with stage FROM_BEGIN, device PLAY and connection BT.
                updateSetupInfo(deviceType, connectionType)
                emitEffect(Effect.OpenSetup(deviceType, connectionType, setupInfo))
            }
            DeviceType.PLAY, DeviceType.BITES, DeviceType.PLAY_2, DeviceType.BITES_2 -> {
                val connectionType = AlnorelConnectionType.BT
                updateSetupInfo(deviceType, connectionType)
                emitEffect(Effect.OpenSetup(deviceType, connectionType, setupInfo))
            }
            DeviceType.CAMERA -> {
                val connectionType = AlnorelConnectionType.WIFI
                updateSetupInfo(deviceType, connectionType)
                emitEffect(Effect.OpenSetup(deviceType, connectionType, setupInfo))
            }
            // Tracker and fountain skip updateSetupInfo, so setupInfo keeps whatever device and
            // connection type it held before.
            DeviceType.TRACKER -> onTrackerSelected()
            DeviceType.FOUNTAIN -> onFountainSelected()
        }
    }

    private fun deviceSelectedMessage(deviceType: DeviceType): String {
        return "onDeviceSelected(deviceType=" + deviceType + ")"
    }

    private fun onFountainSelected() {
        PlottLogger.debugLazy(TAG) {
            fountainSelectedMessage()
        }
        // superappManagerLazy.get() is first reached inside this coroutine, so the manager is
        // obtained only when a fountain or tracker is chosen.
        viewModelScope.launch(ServiceDefaults.ioContext) {
            reduceState { copy(isLoading = true) }
            val result = suspendRunCatching {
                // A false return is turned into an exception, so a refused initialization and a
                // thrown error both end in the single onFailure branch.
                if (!(superappManagerLazy.get().safeInitialize(DeviceKind.FOUNTAIN))) {
                    throw IllegalArgumentException("Cannot initialize fountain device!")
                }
            }
            result.onSuccess {
                reduceState { copy(isLoading = false) }
                emitEffect(Effect.OpenFountainSetup)
            }
            // Both branches reset isLoading before emitting their effect, so the loading flag set
            // at the start is cleared either way.
            result.onFailure { throwable ->
                reduceState { copy(isLoading = false) }
                emitEffect(Effect.Error("Cannot initialize fountain device!"))
                PlottLogger.errorWithThrowable(
                    TAG,
                    throwable,
                    "Cannot initialize fountain device!"
                )
            }
            Unit
        }
    }

    private fun fountainSelectedMessage(): String {
        return "onFountainSelected()"
    }

    private fun onTrackerSelected() {
        PlottLogger.debugLazy(TAG) {
            trackerSelectedMessage()
        }
        // Same flow as onFountainSelected, but with DeviceKind.TRACKER, OpenTrackerSetup and the
        // tracker error text.
        viewModelScope.launch(ServiceDefaults.ioContext) {
            reduceState { copy(isLoading = true) }
            val result = suspendRunCatching {
                if (!(superappManagerLazy.get().safeInitialize(DeviceKind.TRACKER))) {
                    throw IllegalArgumentException("Cannot initialize tracker device!")
                }
            }
            result.onSuccess {
                reduceState { copy(isLoading = false) }
                emitEffect(Effect.OpenTrackerSetup)
            }
            result.onFailure { throwable ->
                reduceState { copy(isLoading = false) }
                emitEffect(Effect.Error("Cannot initialize tracker device!"))
                PlottLogger.errorWithThrowable(
                    TAG,
                    throwable,
                    "Cannot initialize tracker device!"
                )
            }
            Unit
        }
    }

    private fun trackerSelectedMessage(): String {
        return "onTrackerSelected()"
    }

    private fun updateSetupInfo(deviceType: DeviceType, connectionType: AlnorelConnectionType) {
        // Starts from a copy of the current info and overrides only the stage (always FROM_BEGIN),
        // the connection type and the device type; every other field comes over through copyFrom.
        setupInfo = SetupInfo.Builder()
            .copyFrom(setupInfo)
            .setStage(SetupStage.FROM_BEGIN)
            .setConnectionType(connectionType)
            .setDeviceType(deviceType)
            .build()
    }

    override fun initialState(): State {
        // Starts in the loading state with no devices until loadSetupDevices fills the list.
        return State(true, listOf())
    }

    public override fun handleEvent(event: Event) {
        when (event) {
            is Event.DeviceSelected -> onDeviceSelected(event.deviceType)
            Event.BackAction -> {
                // Unlike the start metric, this one is logged without a step tag.
                setupMetricsFactory.logSetupEvent(MetricType.going_back, SetupMetricsFactory.SetupEventValuesHolder(setupInfo))
                emitEffect(Effect.GoBack)
            }
        }
    }
}
