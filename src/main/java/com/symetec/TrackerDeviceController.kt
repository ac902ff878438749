package com.symetec

import android.content.Context
import com.alnorel.tracker.home.TrackerHomeActivity
import com.alnorel.tracker.home.TrackerHomeConfig
import com.alnorel.tracker.setup.ConnectGpsTrackerActivity
import com.alnorel.tracker.walk.info.WalkInfoActivity
import com.alnorel.tracker.walk.info.WalkInfoConfig
import com.alnorel.tracker.walk.list.WalksListActivity
import com.alnorel.tracker.walk.service.WalkModeService
import com.alnorel.tracker.walk.service.WalkModeServiceConfig
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentManager
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The tracker feature as the app sees it: it takes [ConnectEffect.UiEffect] messages from the app
 * (open the dashboard, the setup, a walk, build an intent for a deep link...), answers with
 * [Navigation.UiEvent] messages, and publishes the trackers' [CareState.CareSnapshot] for Home.
 * The setup request opens the first setup screen.
 *
 * @param dependencies what the app hands the tracker feature
 */
class TrackerDeviceController(
    dependencies: TrackerDeviceParentDependencies
) : StatefulMessageProcessor<
    CareState.CareSnapshot,
    ConnectEffect.UiEffect,
    Navigation.UiEvent,
    FountainConfigs.TrackerConfig
>(dependencies) {

    /** True when the app was built with developer settings; shows developer options and info. */
    var isAutoConnectEnabled: Boolean = false
        private set

    /** The tracker's own graph, which its screens inject from; null until [initialize] and after [stop]. */
    var component: TrackerDeviceComponent? = null
        private set

    private val mutableSharedMessages = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /**
     * What the tracker's screens listen to: [TrackerMessage] when a tracker is dropped,
     * [ActivityIntentMessage] with the app's intent for a notification.
     */
    val sharedMessages: SharedFlow<Any> = mutableSharedMessages.asSharedFlow()

    private val mutableConnectionStates = MutableSharedFlow<DeviceConnection.State>(extraBufferCapacity = 16)

    /** [DeviceConnection.State.Disconnected] when a tracker is unbound or dropped. */
    val connectionStates: SharedFlow<DeviceConnection.State> = mutableConnectionStates.asSharedFlow()

    // The trackers the app last announced with InitDeviceList.
    private var deviceIds: List<Long> = emptyList()

    override suspend fun initialize(config: FountainConfigs.TrackerConfig): Boolean {
        isAutoConnectEnabled = config.isDevSettingsEnabled
        component = DaggerTrackerDeviceComponent.factory()
            .create(parentDependencies as TrackerDeviceParentDependencies)
            .apply { bindDevice(this@TrackerDeviceController) }
        // The walk-mode service keeps the trackers that are on a walk connected while it lasts.
        state.onEach { runWalkModeService(it?.items.orEmpty().filter { item -> item.walkStartTime != null }) }.launchIn(scope)
        return true
    }

    override fun stop(): Boolean {
        component = null
        deviceIds = emptyList()
        return super.stop()
    }

    override fun handleMessage(message: ConnectEffect.UiEffect) {
        PlottLogger.debugLazy(TAG) { "handleMessage: $message" }
        when (message) {
            is ConnectEffect.UiEffect.OpenDashboard -> message.context.startActivity(
                TrackerHomeActivity.createIntent(message.context, TrackerHomeConfig(message.alnorelId, false, message.trackerOnboardingActionType))
            )

            is ConnectEffect.UiEffect.PrepareHomeActivityIntent -> postOutgoing(
                Navigation.UiEvent.HomeActivityIntentEvent(TrackerHomeActivity.createIntent(message.context, TrackerHomeConfig(message.alnorelId, false, null)))
            )

            is ConnectEffect.UiEffect.OpenSetupScreen -> message.context.startActivity(
                ConnectGpsTrackerActivity.createIntent(message.context, message.selectedPetId)
            )

            is ConnectEffect.UiEffect.DisconnectTracker ->
                showDisconnectDialog(message.fragmentManager, message.alnorelId, message.deviceName, message.relation)

            is ConnectEffect.UiEffect.InitDeviceList -> {
                deviceIds = message.devices
                publishDevices(message.devices)
            }

            is ConnectEffect.UiEffect.DisposeDevices -> {
                deviceIds = deviceIds - (message.devices ?: emptyList()).toSet()
                message.devices?.forEach {
                    mutableSharedMessages.tryEmit(TrackerMessage(it, isConnected = false))
                    mutableConnectionStates.tryEmit(DeviceConnection.State.Disconnected(it))
                }
                updateState { state -> state?.copy(items = state.items.filter { it.alnorelId in deviceIds }) }
            }

            ConnectEffect.UiEffect.LogoutRequest -> {
                deviceIds = emptyList()
                updateState { null }
                postOutgoing(Navigation.UiEvent.LogoutCompletedEvent)
            }

            // Answers to the tracker's own requests: the screens waiting for them read them from
            // incoming, nothing more to do here.
            is ConnectEffect.UiEffect.NavigationIntent -> mutableSharedMessages.tryEmit(ActivityIntentMessage(message.intent))

            is ConnectEffect.UiEffect.FirmwareUpdate,
            is ConnectEffect.UiEffect.SubscriptionFinished,
            is ConnectEffect.UiEffect.FamilyMemberDeleted,
            is ConnectEffect.UiEffect.FriendMemberDeleted -> Unit

            // The walks list needs the tracker's imei, unit and pet, which come from its device info.
            is ConnectEffect.UiEffect.PrepareWalksListActivityIntent -> scope.launch {
                val info = component?.trackerService?.let { safeApiCall { it.getInfoByAlnorelId(message.alnorelId) }.getOrNull() }?.toDeviceModel()
                postOutgoing(Navigation.UiEvent.WalksListActivityIntentEvent(info?.let {
                    WalksListActivity.createIntent(message.context, WalksListActivity.Config(it.imei, it.status.measurementUnit, it.pet.name, it.pet.avatarUrl))
                }))
            }

            // Walk info needs the tracker's imei, which comes from its device info.
            is ConnectEffect.UiEffect.OpenWalkInfo -> scope.launch {
                val info = component?.trackerService?.let { safeApiCall { it.getInfoByAlnorelId(message.trackerId) }.getOrNull() }
                    ?: return@launch PlottLogger.errorLazy(TAG) { "Cannot load the tracker ${message.trackerId}" }
                message.activityResult.launch(WalkInfoActivity.createIntent(message.context, WalkInfoConfig(info.imei, message.walkId.toInt(),
                    MeasurementUnit.fromValue(message.measurementUnitApiValue), message.petName, message.petAvatarUrl, message.sourceId)))
            }
        }
    }

    /** Publishes the snapshot of the trackers [alnorelIds] for Home, from their info on the tracker backend. */
    private fun publishDevices(alnorelIds: List<Long>) {
        val trackerService = component?.trackerService ?: return
        scope.launch {
            safeApiCall { trackerService.getInfoByAlnorelIds(alnorelIds.joinToString(",")) }
                .onSuccess { infos ->
                    val items = infos.map { it.toDeviceModel().toTrackerItem() }
                    // The trackers announced before keep their items; the announced ones are replaced.
                    updateState { state ->
                        CareState.CareSnapshot(state?.items.orEmpty().filter { old -> items.none { it.alnorelId == old.alnorelId } } + items)
                    }
                }
                .onFailure { PlottLogger.errorLazy(TAG, it) { "Cannot load the trackers $alnorelIds" } }
        }
    }

    private fun TrackerDeviceInfo.toTrackerItem() = CareState.CareSnapshot.TrackerItem(
        alnorelId = alnorelId,
        imei = imei,
        petName = pet.name,
        avatarUrl = pet.avatarUrl,
        batteryLevel = status.batteryLevel,
        isCharging = status.isCharging,
        location = lastLocation?.let { it.latitude to it.longitude } ?: (0.0 to 0.0),
        walkStartTime = status.walkModeStartTime,
    )

    /** Runs the walk-mode service for the trackers [walking] (stops it when none is on a walk). */
    private fun runWalkModeService(walking: List<CareState.CareSnapshot.TrackerItem>) {
        if (walking.isEmpty()) return WalkModeService.stopService(parentDependencies.context)
        WalkModeService.startService(parentDependencies.context, WalkModeServiceConfig(walking.map {
            WalkModeServiceConfig.DeviceInfo(it.imei, it.petName, it.alnorelId, it.walkStartTime!!)
        }))
    }

    /** Drops the unbound tracker [alnorelId] from the published state and tells the app. */
    fun removeDevice(context: Context, alnorelId: Long) {
        deviceIds = deviceIds - alnorelId
        mutableSharedMessages.tryEmit(TrackerMessage(alnorelId, isConnected = false))
        mutableConnectionStates.tryEmit(DeviceConnection.State.Disconnected(alnorelId))
        updateState { state -> state?.copy(items = state.items.filter { it.alnorelId != alnorelId }) }
        postOutgoing(Navigation.UiEvent.DisconnectCompletedEvent(alnorelId))
    }

    /** The tracker's graph; throws before [initialize] has run. */
    fun requireComponent(): TrackerDeviceComponent = requireNotNull(component)

    /** Asks the user to confirm unbinding the tracker [connectedDeviceId]; the dialog does the unbind. */
    fun showDisconnectDialog(
        fragmentManager: FragmentManager,
        connectedDeviceId: Long,
        connectedDeviceName: String,
        trackerRole: DeviceRelation,
    ) {
        UnbindTrackerDialogFragment.newInstance(connectedDeviceId, connectedDeviceName, trackerRole)
            .show(fragmentManager, TAG)
    }

    /** Opens a help article or the support chat. */
    fun openAlnorelHelp(context: Context, helpType: Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType) {
        postOutgoing(Navigation.UiEvent.OpenAlnorelHelpEvent(context, helpType))
    }

    /** Opens the subscription web flow of the tracker [deviceId] in the given [mode]. */
    fun openTrackerSubscriptionFlow(
        context: Context,
        deviceId: String,
        mode: Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode,
    ) {
        PlottLogger.debugLazy(TAG) { "openTrackerSubscriptionFlow: deviceId=$deviceId, mode=$mode" }
        postOutgoing(Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent(context, mode))
    }

    /** Tells the app that a tracker's setup has completed (the tracker is bound). */
    fun close() = postOutgoing(Navigation.UiEvent.SetupCompletedEvent)

    /** Tells the app the tracker [trackerId] now runs the software [version]. */
    fun updateFirmwareVersion(trackerId: Long, version: String) {
        postOutgoing(Navigation.UiEvent.FirmwareUpdateCompletedEvent(trackerId, version))
    }

    /** Asks the app whether a firmware is available; the answer comes as [ConnectEffect.UiEffect.FirmwareUpdate]. */
    fun dispatchDeviceRequest(trackerId: Long) {
        postOutgoing(Navigation.UiEvent.CheckFirmwareUpdateEvent(trackerId))
    }

    /** Asks the app for the intent of its dashboard; the answer comes as [ConnectEffect.UiEffect.NavigationIntent]. */
    fun dispatchDeviceConfig(context: Context, alnorelId: Long) {
        postOutgoing(Navigation.UiEvent.RequestNavigationIntentEvent(context, alnorelId))
    }

    /**
     * The map tab's connect, open-device and open-GPS-tracker requests. Its view model emits none of
     * these effects and nothing in the tree says what they open, so they are logged and go no further.
     */
    fun dispatchConnectDevice(context: Context, deviceId: String) = PlottLogger.debugLazy(TAG) { "Not handled: connect $deviceId" }

    fun dispatchOpenDevice(context: Context, deviceId: String) = PlottLogger.debugLazy(TAG) { "Not handled: open $deviceId" }

    fun dispatchOpenGpsTracker(context: Context, activityResultRegistry: ActivityResultRegistry, deviceId: String) =
        PlottLogger.debugLazy(TAG) { "Not handled: open GPS tracker $deviceId" }

    /** Records the walk start time (null when the walk ends) of the tracker [imei] in the published state. */
    fun updateDeviceWalkTime(imei: String, startTime: ZonedDateTime?) {
        updateState { state ->
            state?.copy(items = state.items.map { if (it.imei == imei) it.copy(walkStartTime = startTime) else it })
        }
    }

    private companion object {
        const val TAG = "TrackerDeviceController"
    }
}
