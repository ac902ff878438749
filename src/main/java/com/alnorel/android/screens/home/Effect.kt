/*
 * Defines the closed set of effects the home screen code can emit, each a BaseViewModel.UiEffect.
 * Because Effect is sealed, a when over it can cover every case without an else branch. Object
 * effects carry no data, while the rest carry ids, models or URIs as payload. Every effect except
 * ShowError gets value equality from being a data class or data object.
 */
package com.alnorel.android.screens.home

import android.net.Uri
import com.symetec.MaintenanceItemType as FountainMaintenanceResult
import com.symetec.TrackerOnboardingActionType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments

sealed class Effect : BaseViewModel.UiEffect {
    /**
     * As a data object, this has a single instance, and its toString is just its name.
     */
    data object OpenAddPetScreen : Effect()

    data object OpenAddDeviceScreen : Effect()

    data object OpenStoreScreen : Effect()

    data class TriggerNavigation(
        val cubeId: Long,
        val navigationAction: NavigationAction
    ) : Effect()

    data class OpenDevicePreviewScreen(
        val cubeId: Long
    ) : Effect()

    /**
     * maintenanceItemType is the symetec MaintenanceItemType under a local alias and may be null.
     */
    data class OpenFountainDeviceScreen(
        val deviceId: Long,
        val maintenanceItemType: FountainMaintenanceResult?
    ) : Effect()

    /**
     * The null default lets callers pass only the cube id.
     */
    data class OpenTrackerDeviceScreen(
        val cubeId: Long,
        val trackerOnboardingActionType: TrackerOnboardingActionType? = null
    ) : Effect()

    data class OpenWebUri(
        val uri: Uri
    ) : Effect()

    data class ShowCareControls(
        val cubeId: Long,
        val careSettings: CareSettings,
        val isOwnCamera: Boolean,
    ) : Effect()

    data class ShowAlexaControlsDialog(
        val cubeId: Long,
        val alexaMicOn: Boolean,
        val isOwner: Boolean,
    ) : Effect()

    data class ShowAlexaSignInScreen(
        val cubeId: Long,
    ) : Effect()

    data class EnableDevicesReordering(
        val showTooltip: Boolean
    ) : Effect()

    data class ShowOnboardingSetupMotionZoneActionExplanationScreen(
        val cubeModel: CubeModel?
    ) : Effect()

    data class ShowOnboardingActionExplanationScreen(
        val actionType: OnboardingActionType
    ) : Effect()

    data class OpenAllOnboardingTrackerActionsScreen(
        val arguments: OnboardingTrackerInitDataArguments,
    ) : Effect()

    data object HideOnboardingTracker : Effect()

    data class ShowOnboardingSuccessDialog(
        val shouldShowEmergencyFundOffer: Boolean
    ) : Effect()

    data class SendNewFeatureAnnouncementViewedProcessedBatch(
        val processedBatch: AdvertisementProcessedBatch
    ) : Effect()

    data class ShowUpdateCareBundlePaymentDetailsScreen(
        val url: String
    ) : Effect()

    /**
     * This is a plain class rather than a data class, so it has no copy or component functions,
     * and its equality and text come from the overrides below.
     */
    class ShowError(message: String?) : Effect() {
        /**
         * Starts as the given message and can only be assigned from inside this class.
         */
        var message: String? = message
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShowError) {
                return false
            }
            // Only the message is compared, so ShowError("x") equals another ShowError("x"), and
            // two ShowError(null) values are also equal.
            return message == other.message
        }

        /**
         * Like equals, this accepts a null message.
         */
        override fun hashCode(): Int = message.hashCode()

        /**
         * This gives the same text a data class would, such as ShowError(message=null).
         */
        override fun toString(): String = "ShowError(message=$message)"
    }

    data class ShowAnnouncements(
        val devices: List<DevicePreviewUiModel>
    ) : Effect()
}
