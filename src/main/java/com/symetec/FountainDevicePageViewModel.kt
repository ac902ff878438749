/*
 * Drives the fountain device page: on creation it loads the fountain for deviceId on the IO
 * context, tracking isLoading in FountainViewState, then replays any item requested by navigation
 * as a click event. UI events go through handleEvent to coroutines that call
 * FountainMaintenanceUseCase, write results into state with reduceState, and report one-off
 * outcomes such as item info, resets or closing through emitEffect. Failures are only logged and,
 * apart from loading clearing isLoading, leave state unchanged.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class FountainDevicePageViewModel(
    private val fountainInteractor: FountainMaintenanceUseCase,
    private val fountainNotificationInteractor: FountainNotificationInteractor,
    private val deviceId: Long,
    private val maintenanceItemTypeFromNavigation: MaintenanceItemType?,
) : BaseViewModel<MaintenanceUiEvent, FountainViewState, FountainMaintenanceState>() {

    /**
     * Loading starts as soon as the ViewModel is created, so no event is needed to fill the page.
     */
    init {
        loadFountain()
    }

    override fun initialState(): FountainViewState {
        // Starts with no fountain and loading on, so the page shows loading until loadFountain
        // finishes either way.
        return FountainViewState(fountain = null, isLoading = true)
    }

    /**
     * emitItemInfo runs synchronously on current state; the other three actions launch IO
     * coroutines.
     */
    override fun handleEvent(event: MaintenanceUiEvent) {
        when (event) {
            MaintenanceUiEvent.RemoveFountain -> deleteFountain()
            is MaintenanceUiEvent.UpdateFountainName -> updateFountainName(event.name)
            is MaintenanceUiEvent.OnMaintenanceItemClicked -> emitItemInfo(event.itemType)
            is MaintenanceUiEvent.ResetMaintenanceItemLifespan -> resetMaintenanceDate(event.itemType)
        }
    }

    private fun loadFountain() {
        viewModelScope.launch(context = ServiceDefaults.ioContext) {

            // Marks loading before the request; both the success and the failure branch clear it
            // again.
            reduceState {
                copy(isLoading = true)
            }

            fountainInteractor.loadFountainInfo(deviceId = deviceId)
                .onSuccess { fountain ->
                    PlottLogger.instance.infoLazy("FountainDevicePageViewModel") {
                        "A fountain was successfully loaded $fountain"
                    }

                    // State is updated before the navigation event is sent because emitItemInfo
                    // returns early while the fountain is still null.
                    reduceState { val state = this
                        state.copy(fountain = fountain, isLoading = false)
                    }

                    // Opens the item requested by navigation once the fountain is loaded
                    maintenanceItemTypeFromNavigation?.let { itemType ->
                        sendEvent(MaintenanceUiEvent.OnMaintenanceItemClicked(itemType = itemType))
                    }
                }
                .onFailure { error ->
                    PlottLogger.instance.errorLazy(
                        "FountainDevicePageViewModel",
                        error,
                        { "An error occurred during a fountain loading" },
                    )

                    // On failure the fountain stays null, so later item clicks are dropped by
                    // emitItemInfo.
                    reduceState {
                        copy(isLoading = false)
                    }
                }
        }
    }

    private fun emitItemInfo(itemType: MaintenanceItemType) {
        // Clicks that arrive before a fountain has loaded are ignored silently.
        val fountain = currentState().fountain ?: return
        // Picks the clicked item's maintenance state, for example FILTER yields
        // filterMaintenanceState, which FountainItemMapper turns into the item shown by the
        // effect.
        val item = when (itemType) {
            MaintenanceItemType.FOUNTAIN -> fountain.fountainMaintenanceState
            MaintenanceItemType.FILTER -> fountain.filterMaintenanceState
        }

        emitEffect(
            FountainMaintenanceState.ShowItemInfo(
                item = FountainItemMapper.map(item),
            ),
        )
    }

    private fun deleteFountain() {
        viewModelScope.launch(context = ServiceDefaults.ioContext) {
            // Notifications are cleared and closing requested only after the device data is
            // cleared; on failure the page stays open with nothing but a log entry.
            fountainInteractor.clearDeviceData(deviceId = deviceId)
                .onSuccess {
                    PlottLogger.instance.infoLazy("FountainDevicePageViewModel") {
                        "A fountain was successfully deleted"
                    }

                    fountainNotificationInteractor.clearNotifications(deviceId = deviceId)
                    emitEffect(FountainMaintenanceState.CloseRequested)
                }
                .onFailure { error ->
                    PlottLogger.instance.errorLazy(
                        "FountainDevicePageViewModel",
                        error,
                        { "An error occurred during a fountain removing" },
                    )
                }
        }
    }

    private fun resetFilterMaintenanceDate() {
        viewModelScope.launch(context = ServiceDefaults.ioContext) {
            // The fetched fountain replaces the stored one wholesale before FilterMaintenanceReset
            // is emitted, so the UI already holds the new data when it reacts.
            fountainInteractor.fetchFountainStatus(deviceId = deviceId)
                .onSuccess { fountain ->
                    reduceState { val state = this
                        state.copy(fountain = fountain)
                    }

                    emitEffect(FountainMaintenanceState.FilterMaintenanceReset)
                }
                .onFailure { error ->
                    PlottLogger.instance.errorLazy(
                        "FountainDevicePageViewModel",
                        error,
                        { "An error occurred during a fountain maintenance date reset" },
                    )
                }
        }
    }

    private fun resetFountainMaintenanceDate() {
        viewModelScope.launch(context = ServiceDefaults.ioContext) {
            // Same flow as the filter reset, but uses the snapshot call and emits
            // FountainMaintenanceReset.
            fountainInteractor.fetchFountainSnapshot(deviceId = deviceId)
                .onSuccess { fountain ->
                    reduceState { val state = this
                        state.copy(fountain = fountain)
                    }

                    emitEffect(FountainMaintenanceState.FountainMaintenanceReset)
                }
                .onFailure { error ->
                    PlottLogger.instance.errorLazy(
                        "FountainDevicePageViewModel",
                        error,
                        { "An error occurred during a fountain maintenance date reset" },
                    )
                }
        }
    }

    /**
     * Each item type maps to its own reset flow and effect.
     */
    private fun resetMaintenanceDate(itemType: MaintenanceItemType) {
        when (itemType) {
            MaintenanceItemType.FOUNTAIN -> resetFountainMaintenanceDate()
            MaintenanceItemType.FILTER -> resetFilterMaintenanceDate()
        }
    }

    private fun updateFountainName(name: String) {
        viewModelScope.launch(context = ServiceDefaults.ioContext) {
            // The name returned by this call, not the requested name, is what gets stored.
            fountainInteractor.fetchFountainByName(
                deviceId = deviceId,
                name = name,
            ).onSuccess { fetchedSshName ->
                reduceState { val state = this
                    val fountain = state.fountain
                    val basicInfo = fountain?.basicInfo?.copy(name = fetchedSshName)

                    // If the fountain or its basicInfo is not loaded, state is returned unchanged
                    // and the returned name is discarded.
                    if (fountain == null || basicInfo == null) {
                        state
                    } else {
                        state.copy(fountain = fountain.copy(basicInfo = basicInfo))
                    }
                }
            }.onFailure { error ->
                PlottLogger.instance.errorLazy(
                    "FountainDevicePageViewModel",
                    error,
                    { "An error occurred during a fountain name update" },
                )
            }
        }
    }
}
