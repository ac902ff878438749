package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

/**
 * One-off effects of the fountain device page.
 */
sealed interface FountainMaintenanceState : BaseViewModel.UiEffect {
    /** Opens the maintenance screen of one item. */
    data class ShowItemInfo(val item: FountainMaintenanceStateUiModel) : FountainMaintenanceState

    /** The fountain was removed: the page closes. */
    data object CloseRequested : FountainMaintenanceState

    data object FountainMaintenanceReset : FountainMaintenanceState

    data object FilterMaintenanceReset : FountainMaintenanceState
}
