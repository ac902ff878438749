/*
 * Draws an outlined status circle whose colour comes from the theme instead of a fixed value.
 */
package com.symetec

import androidx.compose.runtime.Composable
import com.alnorel.android.libstyle.compose.theme.getPrimaryBlueAlpha44

@Suppress("ClassName")
internal object FountainLedInfoLambda4 {
    @Composable
    operator fun invoke() {
        showBorderedCircleStatus(
            color = getPrimaryBlueAlpha44(),
        )
    }
}
