/*
 * A closed set of one-shot effects the actions screen's view model emits for its host to carry
 * out, such as opening screens, triggering navigation or finishing the activity. Because the
 * interface is sealed, a `when` over Effect can cover every case without an else branch.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import com.symetec.TrackerOnboardingActionType
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

sealed interface Effect : BaseViewModel.UiEffect {
    data object OpenAddPetScreen : Effect
    /**
     * The tracker action type is nullable, so the screen can be opened without a specific action.
     */
    data class OpenTrackerDeviceScreen(
        val cubeId: Long,
        val trackerOnboardingActionType: TrackerOnboardingActionType?
    ) : Effect

    data class ShowOnboardingActionExplanationScreen(
        val actionType: OnboardingActionType
    ) : Effect

    /**
     * The cube model may be null when the explanation is shown.
     */
    data class ShowOnboardingSetupMotionZoneActionExplanationScreen(
        val cubeModel: CubeModel?
    ) : Effect

    data class TriggerNavigation(
        val cubeId: Long,
        val navigationAction: NavigationAction
    ) : Effect

    data class OpenCareEventsSettingsScreen(
        val cubeId: Long,
        val isCubeOwner: Boolean
    ) : Effect

    data object FinishActivity : Effect
}
