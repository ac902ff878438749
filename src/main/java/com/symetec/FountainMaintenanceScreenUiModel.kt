/*
 * Holds resource ids and guide steps for a maintenance screen; guideStepCount reads the list size
 * on each access.
 */
package com.symetec

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FountainMaintenanceScreenUiModel(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val guideTitleRes: Int,
    val guideSteps: List<GuideStep>,
) {
    val guideStepCount: Int
        get() = guideSteps.size
}
