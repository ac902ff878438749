package com.symetec

import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

/** What the maintenance screen shows: the item's state and the texts and guide of its type. */
data class FountainMaintenanceUiState(
    val maintenanceStateUiModel: FountainMaintenanceStateUiModel,
    val screenUiModel: FountainMaintenanceScreenUiModel,
)
