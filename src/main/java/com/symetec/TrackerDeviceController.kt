package com.symetec

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alnorel.tracker.home.TrackerHomeActivity
import com.alnorel.tracker.home.TrackerHomeConfig
import com.alnorel.tracker.setup.ConnectGpsTrackerActivity
import java.time.ZonedDateTime

/**
 * The tracker feature as the app sees it: it takes [ConnectEffect.UiEffect] messages from the app
 * (open the dashboard, the setup, a walk, build an intent for a deep link...), answers with
 * [Navigation.UiEvent] messages, and publishes the trackers' [CareState.CareSnapshot] for Home.
 * Its screens reach it through [Context.trackerAlnorelDevice] and build their graph from
 * [component].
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

    /** The tracker graph; null until [initialize] has run and again after [stop]. */
    var component: TrackerDeviceComponent? = null
        private set

    /** True when the app was built with developer settings; shows developer options and info. */
    var isAutoConnectEnabled: Boolean = false
        private set

    // The trackers the app last announced with InitDeviceList.
    private var deviceIds: List<Long> = emptyList()

    override suspend fun initialize(config: FountainConfigs.TrackerConfig): Boolean {
        isAutoConnectEnabled = config.isDevSettingsEnabled
        // The cast throws ClassCastException if parentDependencies is of another type.
        component = DaggerTrackerDeviceComponent.factory()
            .create(parentDependencies as TrackerDeviceParentDependencies)
            .apply { bindDevice(this@TrackerDeviceController) }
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
                TrackerHomeActivity.createIntent(
                    message.context,
                    homeConfig(message.alnorelId, message.trackerOnboardingActionType)
                )
            )

            is ConnectEffect.UiEffect.PrepareHomeActivityIntent -> postOutgoing(
                Navigation.UiEvent.HomeActivityIntentEvent(
                    TrackerHomeActivity.createIntent(message.context, homeConfig(message.alnorelId, null))
                )
            )

            is ConnectEffect.UiEffect.OpenSetupScreen -> message.context.startActivity(
                ConnectGpsTrackerActivity.createIntent(message.context, message.selectedPetId)
            )

            is ConnectEffect.UiEffect.DisconnectTracker -> showDisconnectDialog(
                fragmentManager = message.fragmentManager,
                connectedDeviceId = message.alnorelId,
                connectedDeviceName = message.deviceName,
                trackerRole = message.relation
            )

            is ConnectEffect.UiEffect.InitDeviceList -> {
                deviceIds = message.devices
            }

            is ConnectEffect.UiEffect.DisposeDevices -> {
                deviceIds = deviceIds - (message.devices ?: emptyList()).toSet()
                updateState { state -> state?.copy(items = state.items.filter { it.alnorelId in deviceIds }) }
            }

            ConnectEffect.UiEffect.LogoutRequest -> {
                deviceIds = emptyList()
                updateState { null }
                postOutgoing(Navigation.UiEvent.LogoutCompletedEvent)
            }

            // Answers to the tracker's own requests: the screens waiting for them read them from
            // incoming, nothing more to do here.
            is ConnectEffect.UiEffect.FirmwareUpdate,
            is ConnectEffect.UiEffect.NavigationIntent,
            is ConnectEffect.UiEffect.SubscriptionFinished,
            is ConnectEffect.UiEffect.FamilyMemberDeleted,
            is ConnectEffect.UiEffect.FriendMemberDeleted -> Unit

            // The walks screens need the tracker's imei and pet, which come from its device info.
            is ConnectEffect.UiEffect.PrepareWalksListActivityIntent,
            is ConnectEffect.UiEffect.OpenWalkInfo -> PlottLogger.debugLazy(TAG) { "Not handled: $message" }
        }
    }

    /** The tracker graph; throws before [initialize] has run. */
    fun requireComponent(): TrackerDeviceComponent = requireNotNull(component)

    /** Drops the unbound tracker [alnorelId] from the published state and tells the app. */
    fun removeDevice(context: Context, alnorelId: Long) {
        deviceIds = deviceIds - alnorelId
        updateState { state -> state?.copy(items = state.items.filter { it.alnorelId != alnorelId }) }
        postOutgoing(Navigation.UiEvent.DisconnectCompletedEvent(alnorelId))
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

    /** Asks the unbind confirmation; the dialog does the unbinding. */
    fun showDisconnectDialog(
        fragmentManager: FragmentManager,
        connectedDeviceId: Long,
        connectedDeviceName: String,
        trackerRole: DeviceRelation,
    ) {
        UnbindTrackerDialogFragment.newInstance(connectedDeviceId, connectedDeviceName, trackerRole)
            .show(fragmentManager, UnbindTrackerDialogFragment::class.java.simpleName)
    }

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

    /** Records the walk start time (null when the walk ends) of the tracker [imei] in the published state. */
    fun updateDeviceWalkTime(imei: String, startTime: ZonedDateTime?) {
        updateState { state ->
            state?.copy(items = state.items.map { if (it.imei == imei) it.copy(walkStartTime = startTime) else it })
        }
    }

    private fun homeConfig(alnorelId: Long, actionType: TrackerOnboardingActionType?) = TrackerHomeConfig(
        alnorelId = alnorelId,
        ignoreForceFirmwareUpdate = false,
        trackerOnboardingActionType = actionType
    )

    private companion object {
        const val TAG = "TrackerDeviceController"
    }
}
