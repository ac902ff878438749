package com.symetec

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.fountain.devicepage.ui.FountainDevicePageActivity
import com.alnorel.fountain.setup.ui.FountainSetupActivity
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Feature that loads fountain infos, keeps the fountain list state and hands the loaded fountains
 * to the notification interactor. It also opens the fountain setup and device page screens.
 *
 * @param parentDependencies the feature parent dependencies
 */
@Suppress("unused")
class FountainFeature(
    parentDependencies: FountainDeviceParentDependencies
) : StatefulMessageProcessor<
    CareState.CareFilter,
    ConnectEffect.ServiceEffect,
    Navigation.SideEffect,
    FountainConfigs.FountainConfig
>(parentDependencies) {

    // Null until initialize runs; reading fountainComponent before then throws
    // IllegalArgumentException.
    private var fountainComponentRef: FountainComponent? = null

    val fountainComponent: FountainComponent
        get() = fountainComponentRef
            ?: throw IllegalArgumentException("FountainComponent should be initialized until this point!")

    // Both interactors are set by inject in initialize; using them earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var fountainInteractor: FountainMaintenanceUseCase

    @Inject
    lateinit var fountainNotificationInteractor: FountainNotificationInteractor

    override suspend fun initialize(config: FountainConfigs.FountainConfig): Boolean {
        // The cast throws ClassCastException if parentDependencies is of another type; inject then
        // fills the @Inject fields of this feature.
        fountainComponentRef = DaggerFountainComponent.factory()
            .create(parentDependencies as FountainDeviceParentDependencies).apply {
                inject(this@FountainFeature)
            }

        return true
    }

    // This when is an expression, so it must cover every message type; the last two are objects
    // and match by equality.
    override fun handleMessage(message: ConnectEffect.ServiceEffect) = when (message) {
        is ConnectEffect.ServiceEffect.OpenSetup -> openSetup(message)
        is ConnectEffect.ServiceEffect.PrepareSetupActivityIntent -> openSetupWithResult(message)
        is ConnectEffect.ServiceEffect.OpenDevicePage -> openDevicePage(message)
        is ConnectEffect.ServiceEffect.InitDevices -> fetchFountainInfos(message)
        ConnectEffect.ServiceEffect.CancelScheduledNotifications -> hideNotifications()
        ConnectEffect.ServiceEffect.Logout -> hideNotificationsAndNotify()
    }

    /**
     * Posts an effect that opens the store screen with the given context.
     */
    fun onContextAttached(context: Context) {
        postOutgoing(
            Navigation.SideEffect.OpenStoreScreenEffect(
                context = context
            )
        )
    }

    fun forwardMessage(parentMessage: Navigation.SideEffect.ShowFountainNotificationEffect) {
        postOutgoing(parentMessage)
    }

    /**
     * Posts an effect that opens the main screen with the given attribution survey link.
     *
     * @param context the context used to open the main screen
     * @param attributionSurveyUri the URI pointing to the attribution survey
     */
    fun sendAttributionSurvey(
        context: Context,
        attributionSurveyUri: Uri?
    ) {
        postOutgoing(
            Navigation.SideEffect.OpenMainScreenEffect(
                context = context,
                attributionSurveyUri = attributionSurveyUri
            )
        )
    }

    /**
     * Fetches the infos of all given fountains and hands the loaded ones to
     * [fountainNotificationInteractor].
     */
    private fun fetchFountainInfos(message: ConnectEffect.ServiceEffect.InitDevices) {
        scope.launch(ServiceDefaults.ioContext) {
            PlottLogger.debugLazy(TAG) {
                "Getting a fountain info for ids=${message.deviceIds}"
            }
            // The list is emptied before loading, so fountains from an earlier InitDevices
            // disappear; each loaded fountain is merged back in as it arrives.
            updateState {
                CareState.CareFilter(
                    items = emptyList()
                )
            }

            // All fetches are created before awaitResults waits on them. Failed loads are dropped,
            // so notifications are scheduled only for fountains that loaded; an empty id list
            // schedules an empty list.
            message.deviceIds.map { deviceId ->
                fetchFountain(deviceId)
            }.awaitAll().mapNotNull { it.getOrNull() }.run { fountainNotificationInteractor.scheduleNotifications(this) }
        }
    }

    /**
     * Loads the fountain info using [fountainInteractor] and updates the state with it;
     * failures are logged.
     */
    private fun fetchFountain(deviceId: Long): Deferred<Result<FountainState>> = scope.async(ServiceDefaults.ioContext) {
        // also only adds side effects: the Result is returned unchanged, so a failure is logged
        // here and still reaches the caller as a failed Result.
        fountainInteractor.loadFountainInfo(deviceId)
            .also { result ->
                result.onSuccess { info ->
                    updateFountainItem(info)
                }.onFailure {
                    PlottLogger.errorLazy(TAG, it) {
                        "Cannot get a fountain info for id=$deviceId"
                    }
                }
            }
    }

    /**
     * Cancels all registered notifications and then posts
     * [Navigation.SideEffect.LogoutCompletedEffect].
     */
    private fun hideNotificationsAndNotify() {
        scope.launch(ServiceDefaults.ioContext) {
            // Logout completion is posted only after cancelNotifications returns, so listeners
            // never see it while notifications are still scheduled.
            fountainNotificationInteractor.cancelNotifications()
            postOutgoing(Navigation.SideEffect.LogoutCompletedEffect)
        }
    }

    /**
     * Starts [FountainDevicePageActivity] for the given device.
     */
    private fun openDevicePage(message: ConnectEffect.ServiceEffect.OpenDevicePage) {
        message.context.startActivity(
            FountainDevicePageActivity.createIntent(
                context = message.context,
                deviceId = message.deviceId,
                maintenanceItemType = message.maintenanceItemType
            )
        )
    }

    /**
     * Starts [FountainSetupActivity].
     */
    private fun openSetup(message: ConnectEffect.ServiceEffect.OpenSetup) {
        message.context.startActivity(
            Intent(message.context, FountainSetupActivity::class.java)
        )
    }

    /**
     * Posts an effect carrying the intent for [FountainSetupActivity].
     */
    private fun openSetupWithResult(message: ConnectEffect.ServiceEffect.PrepareSetupActivityIntent) {
        postOutgoing(
            Navigation.SideEffect.SetupActivityIntentEffect(
                intent = Intent(message.context, FountainSetupActivity::class.java)
            )
        )
    }

    private fun toFountainItem(fountain: FountainState) = CareState.CareFilter.FountainListItem(
        deviceId = fountain.basicInfo.id,
        deviceName = fountain.basicInfo.name,
        imageUrl = fountain.basicInfo.imageUrl,
        fountainMaintenanceStatusInPercentage = fountain.fountainMaintenanceState.percentage,
        filterMaintenanceStatusInPercentage = fountain.filterMaintenanceState.percentage
    )

    private fun updateFountainItem(fountain: FountainState) = toFountainItem(fountain).run {
        updateState { state ->
            state.mergeFountainItem(item = this)
        }
    }

    // Works on a copy of the current list, and a null state counts as empty. An item with the same
    // id is replaced in place; a new id is appended, so items keep the order in which they first
    // arrived.
    private fun CareState.CareFilter?.mergeFountainItem(item: CareState.CareFilter.FountainListItem) =
        CareState.CareFilter(
            items = (this?.items ?: emptyList()).toMutableList().also { fountainItems ->
                with(fountainItems.indexOfFirst { it.deviceId == item.deviceId }) {
                    if (this >= 0) {
                        fountainItems[this] = item
                    } else {
                        fountainItems.add(item)
                    }
                }
            }
        )

    /**
     * Cancels all registered notifications.
     */
    private fun hideNotifications() {
        scope.launch(ServiceDefaults.ioContext) {
            fountainNotificationInteractor.cancelNotifications()
        }
    }

    private companion object {
        const val TAG = "FountainExampleDevice"
    }
}
