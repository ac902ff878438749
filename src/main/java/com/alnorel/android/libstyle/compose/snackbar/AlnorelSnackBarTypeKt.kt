package com.alnorel.android.libstyle.compose.snackbar

import com.alnorel.android.libstyle.compose.theme.coralAlpha14
import com.alnorel.android.libstyle.compose.theme.darkGreen
import com.alnorel.android.libstyle.compose.theme.darkSlateAlpha14
import com.alnorel.android.libstyle.compose.theme.grayLight
import com.alnorel.android.libstyle.compose.theme.grayMuted
import com.alnorel.android.libstyle.compose.theme.orangeLight
import com.alnorel.android.libstyle.compose.theme.paleYellow
import com.alnorel.android.libstyle.compose.theme.peach
import com.alnorel.android.libstyle.compose.theme.pinkLight
import com.alnorel.android.libstyle.compose.theme.primaryBlue
import com.alnorel.android.libstyle.compose.theme.primaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.yellowLightAlpha14

/**
 * Each when covers all constants without else, so a new type fails to compile until every mapping
 * handles it.
 */
fun AlnorelSnackBarType.containerColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> pinkLight
    AlnorelSnackBarType.SUCCESS -> grayLight
    AlnorelSnackBarType.WARNING -> orangeLight
    AlnorelSnackBarType.ERROR -> paleYellow
}

/**
 * Tints the icon only; the text color comes from the typography style.
 */
fun AlnorelSnackBarType.iconColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> primaryBlue
    AlnorelSnackBarType.SUCCESS -> darkGreen
    AlnorelSnackBarType.WARNING -> peach
    AlnorelSnackBarType.ERROR -> grayMuted
}

fun AlnorelSnackBarType.borderColor() = when (this) {
    AlnorelSnackBarType.NEUTRAL -> primaryBlueAlpha06
    AlnorelSnackBarType.SUCCESS -> darkSlateAlpha14
    AlnorelSnackBarType.WARNING -> yellowLightAlpha14
    AlnorelSnackBarType.ERROR -> coralAlpha14
}
