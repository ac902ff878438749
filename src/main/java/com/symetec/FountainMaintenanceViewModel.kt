/*
 * Holds the screen state for one maintenance item: the state it is constructed with, paired with
 * the fixed picture, texts and three-step guide chosen by the item's type. The state is built once
 * in the constructor and exposed as a read-only StateFlow; no method here changes it, so showing
 * another item needs a new view model.
 */
package com.symetec

import androidx.lifecycle.ViewModel
import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The maintenance screen of one fountain item (the fountain or its filter): its state as the
 * device page computed it, with the picture, texts and cleaning guide of that item type.
 */
class FountainMaintenanceViewModel(
    maintenanceState: FountainMaintenanceStateUiModel,
) : ViewModel() {

    /**
     * Calling screenUiModel during construction works because it reads no other property of the
     * class.
     */
    private val mutableUiState = MutableStateFlow(
        FountainMaintenanceUiState(
            maintenanceStateUiModel = maintenanceState,
            screenUiModel = screenUiModel(maintenanceState.itemType),
        )
    )

    val uiState: StateFlow<FountainMaintenanceUiState> = mutableUiState.asStateFlow()

    /**
     * Exhaustive over MaintenanceItemType; both types share the guide title and differ in image,
     * title, description and the text and picture of each step, kept in list order.
     */
    private fun screenUiModel(itemType: MaintenanceItemType) = when (itemType) {
        MaintenanceItemType.FOUNTAIN -> FountainMaintenanceScreenUiModel(
            imageRes = R.drawable.fountain_maintenance_image,
            titleRes = R.string.fountain_maintenance_title,
            descriptionRes = R.string.fountain_maintenance_description,
            guideTitleRes = R.string.maintenance_guide_title,
            guideSteps = listOf(
                GuideStep(R.string.fountain_guide_step1, R.drawable.fountain_guide_step1),
                GuideStep(R.string.fountain_guide_step2, R.drawable.fountain_guide_step2),
                GuideStep(R.string.fountain_guide_step3, R.drawable.fountain_guide_step3),
            ),
        )

        MaintenanceItemType.FILTER -> FountainMaintenanceScreenUiModel(
            imageRes = R.drawable.filter_maintenance_image,
            titleRes = R.string.filter_maintenance_title,
            descriptionRes = R.string.filter_maintenance_description,
            guideTitleRes = R.string.maintenance_guide_title,
            guideSteps = listOf(
                GuideStep(R.string.filter_guide_step1, R.drawable.filter_guide_step1),
                GuideStep(R.string.filter_guide_step2, R.drawable.filter_guide_step2),
                GuideStep(R.string.filter_guide_step3, R.drawable.filter_guide_step3),
            ),
        )
    }
}
