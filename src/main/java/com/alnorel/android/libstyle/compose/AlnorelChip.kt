/*
 * Renders a rounded SuggestionChip whose container color, border, label color and label weight all
 * come from an AlnorelChipState. The caller owns the state and changes it through onClick. The
 * chip holds no state of its own and only looks different when a new state is passed in.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.alnorel.android.libstyle.compose.AlnorelChipState.SELECTED
import com.alnorel.android.libstyle.compose.AlnorelChipState.UNSELECTED
import com.alnorel.android.libstyle.compose.theme.radiusXXL
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textMBold
import com.alnorel.android.libstyle.compose.theme.TransparentWhite
import com.alnorel.android.libstyle.compose.theme.White
import com.alnorel.android.libstyle.compose.theme.YellowLight

@Composable
fun AlnorelChip(
    text: String,
    state: AlnorelChipState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val shape = MaterialTheme.shapes.radiusXXL
    // Only the container color is set here; the label color is applied on the Text directly and
    // overrides the chip's default label color.
    val colors = SuggestionChipDefaults.suggestionChipColors(
        containerColor = state.getContainerColor()
    )
    // The enabled flag here chooses the border color, not whether the chip responds. UNSELECTED
    // gets the PrimaryBlueAlpha22 outline. SELECTED gets transparentWhiteValue, so it shows no
    // visible border but stays clickable.
    val border: BorderStroke? = SuggestionChipDefaults.suggestionChipBorder(
        enabled = state == AlnorelChipState.UNSELECTED,
        borderColor = PrimaryBlueAlpha22,
        disabledBorderColor = TransparentWhite
    )

    SuggestionChip(
        onClick = onClick,
        label = {
            Text(
                text = text,
                color = state.getContentColor(),
                style = state.getLabelStyle()
            )
                },
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border
    )
}

/**
 * Unlike getLabelStyle, this needs no composable scope, because it reads fixed palette colors
 * rather than MaterialTheme.
 */
fun AlnorelChipState.getContentColor(): Color {
    return when(this) {
        SELECTED -> White
        UNSELECTED -> PrimaryBlue
    }
}

@Composable
fun AlnorelChipState.getLabelStyle(): TextStyle {
    // Selection is also shown by weight: SELECTED uses the bold variant of the same text size.
    return when(this) {
        SELECTED -> MaterialTheme.typography.textMBold
        UNSELECTED -> MaterialTheme.typography.textM
    }
}

private fun AlnorelChipState.getContainerColor(): Color {
    return when(this) {
        // A selected chip pairs a YellowLight fill with White text and an invisible border. An
        // unselected chip is White with PrimaryBlue text and the faint outline.
        SELECTED -> YellowLight
        UNSELECTED -> White
    }
}
