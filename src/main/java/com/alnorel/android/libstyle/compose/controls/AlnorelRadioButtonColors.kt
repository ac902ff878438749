/*
 * Picks one of four colors from the enabled and selected flags and returns it as a Compose State.
 * Enabled colors animate over 100 ms. Disabled colors switch at once with no transition.
 */
package com.alnorel.android.libstyle.compose.controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
data class AlnorelRadioButtonColors(
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val disabledSelectedColor: Color,
    private val disabledUnselectedColor: Color,
) {
    @Composable
    fun radioColor(enable: Boolean, selected: Boolean): State<Color> {
        // The enabled cases are checked first, so the else branch only catches disabled and
        // unselected.
        val targetColor = when {
            enable && selected -> selectedColor
            enable && !selected -> unselectedColor
            !enable && selected -> disabledSelectedColor
            else -> disabledUnselectedColor
        }
        // In the disabled branch, rememberUpdatedState gives a State that takes the new target on
        // each recomposition, so there is no transition.
        return if (enable) {
            animateColorAsState(targetValue = targetColor, animationSpec = tween(durationMillis = 100))
        } else {
            rememberUpdatedState(targetColor)
        }
    }
}
