/*
 * Defines one-shot UI effects for the motion zone screen: navigating back, enable, disable and
 * error snack bars, and confirmation dialogs. Only the saving dialog carries data, the zone name.
 */
package com.alnorel.android.play.fragments.motionzone

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data object NavigateBack : Effect

    data object ShowMotionZoneDisabledSnackBar : Effect

    data object ShowMotionZoneEnabledSnackBar : Effect

    data object ShowMotionZoneSavingErrorSnackBar : Effect

    data class ShowMotionZoneSavingConfirmationDialog(
        val motionZoneName: String,
    ) : Effect

    data object ShowMotionZoneDeletionErrorSnackBar : Effect

    data object ShowMotionZoneExitConfirmationDialog : Effect
}
