/*
 * Maps each snackbar type to the three colors AlnorelSnackBar paints with: containerColor for the
 * card background, borderColor for its 1dp outline and iconColor for the icon tint. Each function
 * is a when expression over every enum constant with no else branch. Adding a type therefore stops
 * compilation until all three functions give it a color.
 */
package com.alnorel.android.libstyle.compose.snackbar

import com.alnorel.android.libstyle.compose.theme.CoralAlpha14
import com.alnorel.android.libstyle.compose.theme.DarkGreen
import com.alnorel.android.libstyle.compose.theme.DarkSlateAlpha14
import com.alnorel.android.libstyle.compose.theme.GrayLight
import com.alnorel.android.libstyle.compose.theme.GrayMuted
import com.alnorel.android.libstyle.compose.theme.OrangeLight
import com.alnorel.android.libstyle.compose.theme.PaleYellow
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PinkLight
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.YellowLightAlpha14

fun AlnorelSnackBarType.containerColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> PinkLight
    AlnorelSnackBarType.SUCCESS -> GrayLight
    AlnorelSnackBarType.WARNING -> OrangeLight
    AlnorelSnackBarType.ERROR -> PaleYellow
}

fun AlnorelSnackBarType.iconColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> PrimaryBlue
    AlnorelSnackBarType.SUCCESS -> DarkGreen
    AlnorelSnackBarType.WARNING -> Peach
    AlnorelSnackBarType.ERROR -> GrayMuted
}

fun AlnorelSnackBarType.borderColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> PrimaryBlueAlpha06
    AlnorelSnackBarType.SUCCESS -> DarkSlateAlpha14
    AlnorelSnackBarType.WARNING -> YellowLightAlpha14
    AlnorelSnackBarType.ERROR -> CoralAlpha14
}
