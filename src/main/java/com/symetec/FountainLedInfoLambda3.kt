/*
 * Draws a filled status circle in another fixed colour.
 */
package com.symetec

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ClassName")
internal object FountainLedInfoLambda3 {
    @Composable
    operator fun invoke() {
        showSimpleCircleStatus(
            color = Color(0xFFD477FF),
        )
    }
}
