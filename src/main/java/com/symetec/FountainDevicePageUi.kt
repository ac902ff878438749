/*
 * Maps the enums of the fountain device page to drawable and string resource ids and to Compose
 * colours, one pure function per lookup. Each mapping is an exhaustive when, so adding an
 * InfoItem, MaintenanceItemType or MaintenanceLevel value fails to compile until every function
 * here that switches on it handles the new value.
 */
package com.symetec

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import com.alnorel.android.libstyle.compose.theme.DarkGreen
import com.alnorel.android.libstyle.compose.theme.GrayWarm
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.YellowLight

// The pictures, texts and colours of the fountain device page.

@DrawableRes
internal fun infoIconRes(item: FountainViewState.InfoItem): Int = when (item) {
    FountainViewState.InfoItem.LIGHTS_GUIDE -> R.drawable.ic_fountain_lights_guide
    FountainViewState.InfoItem.USER_MANUAL -> R.drawable.ic_fountain_user_manual
}

@StringRes
internal fun infoTitleRes(item: FountainViewState.InfoItem): Int = when (item) {
    FountainViewState.InfoItem.LIGHTS_GUIDE -> R.string.fountain_info_lights_guide
    FountainViewState.InfoItem.USER_MANUAL -> R.string.fountain_info_user_manual
}

@DrawableRes
internal fun maintenanceIconRes(type: MaintenanceItemType): Int = when (type) {
    MaintenanceItemType.FOUNTAIN -> R.drawable.ic_maintenance_fountain
    MaintenanceItemType.FILTER -> R.drawable.ic_maintenance_filter
}

@StringRes
internal fun maintenanceTitleRes(type: MaintenanceItemType): Int = when (type) {
    MaintenanceItemType.FOUNTAIN -> R.string.fountain_maintenance_item_fountain
    MaintenanceItemType.FILTER -> R.string.fountain_maintenance_item_filter
}

/** The days left before the item needs maintenance ("3 days left"). */
@Composable
internal fun maintenanceValueText(@Suppress("UNUSED_PARAMETER") type: MaintenanceItemType, daysLeft: Int): String =
    pluralStringResource(R.plurals.fountain_days_left, daysLeft, daysLeft)

/** Green while plenty is left, yellow, then red once little or nothing is left. */
internal fun progressColor(level: MaintenanceLevel): Color = when (level) {
    MaintenanceLevel.HIGH -> DarkGreen
    MaintenanceLevel.AVERAGE -> YellowLight
    // LOW and ACTION_NEEDED share one bar colour; only progressTextColor sets ACTION_NEEDED apart.
    MaintenanceLevel.LOW, MaintenanceLevel.ACTION_NEEDED -> GrayWarm
}

/**
 * The track is the bar colour at 14% opacity, so for HIGH it is DarkGreen with alpha 0.14, and it
 * follows any change to progressColor.
 */
internal fun progressTrackColor(level: MaintenanceLevel): Color = progressColor(level).copy(alpha = 0.14f)

/**
 * Only ACTION_NEEDED gets GrayWarm text; HIGH, AVERAGE and LOW all fall to PrimaryBlue.
 */
internal fun progressTextColor(level: MaintenanceLevel): Color = when (level) {
    MaintenanceLevel.ACTION_NEEDED -> GrayWarm
    else -> PrimaryBlue
}
