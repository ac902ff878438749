/*
 * Draws a radio button as one stroked circle. When the selection changes, the stroke width
 * animates between 2 dp and 6 dp over 100 ms. The stroke color comes from AlnorelRadioButtonColors
 * and depends on the enabled and selected flags. Click and ripple handling are attached through
 * selectable only when an onClick is given. radioButtonContent renders all four combinations of
 * those flags.
 */
package com.alnorel.android.libstyle.compose.controls

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22

/**
 * The default disabled colors reuse the enabled colors at lower alpha. The default ripple is
 * unbounded, and its radius matches RadioSize.
 */
@Composable
fun AlnorelRadioButton(
    selected: Boolean,
    onClick: (()->Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: AlnorelRadioButtonColors = AlnorelRadioButtonColors(
        selectedColor = Peach,
        unselectedColor = PrimaryBlueAlpha22,
        disabledSelectedColor = Peach.copy(alpha = 0.32f),
        disabledUnselectedColor = PrimaryBlueAlpha22.copy(alpha = 0.07f),
    ),
    interactionSource: MutableInteractionSource? = remember {
        MutableInteractionSource()
    },
    indication: Indication? = ripple(
        bounded = false,
        radius = RadioSize,
        color = Peach)
) {

    // The animation runs on the plain dp number, because animateFloatAsState takes a Float. For
    // example, selecting the button moves the value from 2 to 6 over 100 ms, and the value is
    // turned back into pixels at draw time.
    val borderWidth by animateFloatAsState(
        targetValue = if (selected) SelectedBorderWidth.value else UnselectedBorderWidth.value,
        animationSpec = tween(durationMillis = 100),
        label = "RadioBorderWidth"
    )

    // Reading .value during composition makes this function recompose on each frame while the
    // color animates.
    val radioColor = colors.radioColor(enabled, selected).value

    // Without a click handler the button is display-only
    val selectableModifier = if (onClick != null) {
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick,
        )
    } else {
        Modifier
    }

    // The order of these modifiers sets the sizes. The caller's modifier and the click area come
    // first, so the touch target covers the whole slot. wrapContentSize centers the content when
    // the slot is larger. padding plus requiredSize gives 2 + 20 + 2 = 24 dp, whatever constraints
    // arrive.
    val sizeModifier = modifier
        .then(selectableModifier)
        .wrapContentSize(align = Alignment.Center)
        .padding(RadioPadding)
        .requiredSize(RadioSize)
    Canvas(sizeModifier) {
        // The animated number is treated as dp and converted with the canvas density.
        drawRadioCircle(borderWidth.dp.toPx(), radioColor)
    }
}

// Selected and unselected buttons, enabled and disabled
val radioButtonContent: @Composable () -> Unit
    get() = {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            AlnorelRadioButton(
                selected = true,
                onClick = {},
            )
            AlnorelRadioButton(
                selected = false,
                onClick = {},
            )
            AlnorelRadioButton(
                selected = true,
                onClick = {},
                enabled = false,
            )
            AlnorelRadioButton(
                selected = false,
                onClick = {},
                enabled = false,
            )
        }
    }

/**
 * Example at density 1 with a 6 px stroke: the box is 20 px, so the radius is (20 - 6) / 2 = 7.
 * The ring then spans 4 to 10 px from the center, and its outer edge touches the box edge.
 */
private fun DrawScope.drawRadioCircle(
    borderWidthPx: Float,
    radioColor: Color,
) {
    // The radius is inset by half the stroke so the ring stays inside the bounds
    drawCircle(
        color = radioColor,
        radius = (size.minDimension - borderWidthPx) / 2,
        center = size.center,
        style = Stroke(
            width = borderWidthPx
        ),
    )
}

/**
 * This also serves as the default ripple radius.
 */
private val RadioSize = 20.dp
private val RadioPadding = 2.dp
/**
 * In a 20 dp circle this leaves a hole 8 dp across.
 */
private val SelectedBorderWidth = 6.dp
private val UnselectedBorderWidth = 2.dp
