/*
 * Closed set of UI events for the maintenance screen: clicking an item type, resetting an item
 * type's lifespan, renaming the fountain, and removing it.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

sealed interface MaintenanceUiEvent : BaseViewModel.UiEvent {
    data class OnMaintenanceItemClicked(val itemType: MaintenanceItemType) : MaintenanceUiEvent
    data class UpdateFountainName(val name: String) : MaintenanceUiEvent
    data object RemoveFountain : MaintenanceUiEvent
    data class ResetMaintenanceItemLifespan(val itemType: MaintenanceItemType) : MaintenanceUiEvent
}
