/*
 * Turns a repository's device state stream into home-screen UI state. A PostBasicData event resets
 * the screen to Loading and loads the device. It then collects each non-null HomeState, sorts the
 * owner's subscription into an access state, emits effects and rebuilds Content. SelectTab only
 * changes the tab while Content is shown. collectJob is shared between that collector and
 * observeDevice, and a disconnected tracker message finishes the screen.
 */
package com.alnorel.tracker.home

import androidx.lifecycle.viewModelScope
import com.symetec.DeviceRelation
import com.symetec.HomeState
import com.symetec.DomainErrors
import com.symetec.HomeRepository
import kotlinx.coroutines.Job
import com.symetec.MapHistoryMode
import com.symetec.ServiceDefaults
import com.symetec.TrackerDeviceController
import com.symetec.TrackerMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.buffer
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription

internal class HomeViewModel(
    private val trackerAlnorelDevice: TrackerDeviceController,
    private val homeRepository: HomeRepository,
) : BaseViewModel<HomeEvent, HomeUiState, HomeEffect>() {

    /**
     * Job collecting tracker messages, started by observeDevice; null or inactive means nothing is
     * being observed, which gates the upsell effect.
     */
    private var collectJob: Job? = null

    override fun initialState(): HomeUiState = HomeUiState.Loading

    override fun handleEvent(event: HomeEvent) {
        // In any state other than Content, SelectTab leaves the state unchanged, so a tab picked
        // during Loading is dropped.
        when (event) {
            is HomeEvent.PostBasicData -> loadHome(event)
            is HomeEvent.SelectTab -> reduceState { this.let { current ->
                when (current) {
                    is HomeUiState.Content -> current.copy(selectedTab = event.tab)
                    else -> current
                }
            } }
        }
    }

    private fun loadHome(event: HomeEvent.PostBasicData) {
        reduceState { HomeUiState.Loading }
        // Runs in viewModelScope, so loading and collection end when the view model is cleared.
        viewModelScope.launch(context = ServiceDefaults.defaultContext) {
            val initialState = homeRepository.loadDevice(event.alnorelId)
            // On a null load the error effect carries the original event, and the state stays
            // Loading because collection never starts.
            if (initialState == null) {
                emitEffect(HomeEffect.ShowErrorOnDeviceInit(DomainErrors.Error(null), event))
                return@launch
            }
            // collect suspends for as long as the repository emits, and every non-null HomeState
            // rebuilds the UI.
            homeRepository.state.filterNotNull().collect { bleState ->
                val access = resolveAccessFor(bleState)
                when (access) {
                    AccessState.INACTIVE_WITH_UPSELL -> {
                        // Show the upsell only while the device is not being observed yet.
                        if (collectJob == null || collectJob?.isActive == false) {
                            emitEffect(
                                HomeEffect.ShowInactiveSubscriptionUpsell(
                                    bleState.device.deviceId,
                                    bleState.device.alnorelId,
                                ),
                            )
                            observeDevice()
                        }
                    }
                    // Calls observeDevice on every emission with a payment issue; each call
                    // cancels the previous job and starts a new one.
                    AccessState.PAYMENT_ISSUE -> observeDevice()
                    null -> Unit
                }
                // Runs for every access value, including null, so device updates reach the UI even
                // when the subscription is fine.
                reduceState { buildUiState(bleState, access) }
            }
        }
    }

    private fun buildUiState(
        bleState: HomeState,
        access: AccessState?,
    ): HomeUiState {
        // The previous Content supplies selectedTab so an update keeps the user's tab; coming from
        // Loading it falls back to MAP.
        val currentContent = currentState as? HomeUiState.Content
        return HomeUiState.Content(
            alnorelId = bleState.device.alnorelId,
            imei = bleState.device.imei,
            deviceId = bleState.device.deviceId,
            deviceName = bleState.device.name,
            deviceBindingDate = bleState.device.bindDateTime.toLocalDateTime(),
            historySegmentTimeThresholds = bleState.device.historySegmentConfig.timeThreshold,
            historySegmentSpeedThresholds = bleState.device.historySegmentConfig.speedThreshold,
            historySegmentAccuracyThresholds = bleState.device.historySegmentConfig.accuracyThreshold,
            petId = bleState.device.pet.id,
            petName = bleState.device.pet.name,
            petAvatar = bleState.device.pet.avatarUrl,
            lastTrackerLocation = bleState.device.lastLocation,
            subscription = bleState.device.subscription,
            relation = bleState.device.relation,
            measurementUnit = bleState.device.status.measurementUnit,
            featuresAvailability = bleState.device.featuresAvailability,
            selectedTab = currentContent?.selectedTab ?: MapHistoryMode.MAP,
            showPaymentIssue = access == AccessState.PAYMENT_ISSUE,
        )
    }

    private fun resolveAccessFor(bleState: HomeState): AccessState? {
        val basicStationSubscription: Subscription? = bleState.device.subscription
        val isOwner = bleState.device.relation == DeviceRelation.OWNER
        // Branch order matters. An owner with a null or inactive subscription gets
        // INACTIVE_WITH_UPSELL. An owner whose subscription is not inactive but not active gets
        // PAYMENT_ISSUE. A non-owner always gets null.
        return when {
            isOwner && (basicStationSubscription == null || basicStationSubscription.isSubscriptionInactive) ->
                AccessState.INACTIVE_WITH_UPSELL
            isOwner && basicStationSubscription != null && !basicStationSubscription.isActive ->
                AccessState.PAYMENT_ISSUE
            else -> null
        }
    }

    private fun observeDevice() {
        // Cancelling first keeps at most one message collector running.
        collectJob?.cancel()
        collectJob = trackerAlnorelDevice.sharedMessages
            .filterIsInstance<TrackerMessage>()
            .buffer(1)
            .onEach { message ->
                if (!message.isConnected) {
                    emitEffect(HomeEffect.Finish)
                }
            }
            .launchIn(viewModelScope)
    }

    enum class AccessState {
        INACTIVE_WITH_UPSELL,
        PAYMENT_ISSUE,
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the repository once the view model is no longer used.
        homeRepository.dispose()
    }
}
