/*
 * Holds the detection settings screen state as an immutable BaseViewModel.UiState, with nullable
 * fields defaulting to null when unset. Getters derive visibility and permission flags from care
 * mode, care data and the legacy flag, and treat a null careDataModel as false.
 */
package com.alnorel.android.screens.camera.settings.detection

import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.mvvm.BaseViewModel

data class State(
    val careModeType: CareModeType? = null,
    val isContinuousViewModeEnabled: Boolean? = null,
    val areLegacyNotificationsEnabled: Boolean = false,
    val repeatTrial: CameraDetectionRepeatTrial? = null,
    val careDataModel: CameraDetectionSettingsCareDataModel? = null,
    val petcSettings: CameraDetectionPetcSettings? = null,
    val motionDetectionSensitivity: Int? = null,
    val notificationFrequency: Int? = null,
) : BaseViewModel.UiState {
    private val isCareDataAllowed get() = careDataModel?.isFreeLegacyPlan ?: false
    private val isCareDataActive get() = careDataModel?.isSuggestFreeTrial ?: false

    /**
     * True only when legacy notifications are enabled and either care data is unrestricted or the
     * mode is not AWAKE, so AWAKE with restricted care data gives false.
     */
    val isLegacyNotificationsAvailable: Boolean
        get() {
            val isLegacyAvailableWithRestrictedCareData = !isCareDataRestricted && areLegacyNotificationsEnabled
            val isLegacyAvailableNotInAwake = !isAwakeMode && areLegacyNotificationsEnabled

            return isLegacyAvailableWithRestrictedCareData || isLegacyAvailableNotInAwake
        }

    val isAwakeMode: Boolean
        get() = careModeType == CareModeType.AWAKE
    val isCareDataRestricted: Boolean
        get() = careDataModel?.isEnabled ?: false
    /**
     * Set reports whether any value exists, while On reads null as false, so both are false while
     * the field is null.
     */
    val isContinuousViewModeSet: Boolean
        get() = isContinuousViewModeEnabled != null
    val isContinuousViewModeOn: Boolean
        get() = isContinuousViewModeEnabled ?: false

    val isCareOrRestrictedView: Boolean
        get() = areLegacyNotificationsEnabled || isCareDataRestricted

    val isCareOrRestrictedControl: Boolean
        get() = areLegacyNotificationsEnabled || isCareDataRestricted

    val careDataTitle
        get() = careDataModel?.name

    /**
     * Requires owner status plus either a free legacy plan or unrestricted care data, so an owner
     * with restricted data on another plan gets false.
     */
    fun canManageAsOwner(isCubeOwner: Boolean): Boolean {
        val hasCareDataManagePermission = isCareDataAllowed || !isCareDataRestricted
        return hasCareDataManagePermission && isCubeOwner
    }

    /**
     * Same as canManageAsOwner, but also passes when isSuggestFreeTrial is true.
     */
    fun canManageAsOwnerWithCare(isCubeOwner: Boolean): Boolean {
        val hasCareDataManagePermission = isCareDataActive || isCareDataAllowed || !isCareDataRestricted
        return hasCareDataManagePermission && isCubeOwner
    }
}
