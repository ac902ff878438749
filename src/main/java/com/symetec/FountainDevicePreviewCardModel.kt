/*
 * Holds what one fountain preview card shows: a name, an optional background URL, a drawable
 * resource and two optional maintenance states.
 */
package com.symetec

import androidx.annotation.DrawableRes

data class FountainDevicePreviewCardModel(
    val name: String,
    val backgroundImageUrl: String?,
    @param:DrawableRes val fountainImageRes: Int,
    val maintenanceState: MaintenanceState?,
    val filterState: MaintenanceState?
)
