/*
 * Draws the pet journal feed's extended floating action button, which shows a peach camera icon
 * and, when expanded, an animated label. The isFabExpanded flag sets the button's expanded state
 * and also picks its size and icon-padding modifiers, so one flag switches between the icon-only
 * and labelled forms. The label composable runs its own infinite transition, which slides a
 * blue-white-blue gradient across the text whatever the button's state. Clicks are passed straight
 * to onClick.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.radiusShape
import com.alnorel.android.libstyle.compose.theme.textMBoldCapitalized
import com.alnorel.android.libstyle.compose.theme.White

@Composable
fun PetJournalFeedFloatingActionButton(
    isFabExpanded: Boolean,
    onClick: () -> Unit
) {
    val sizeModifier: Modifier
    val iconModifier: Modifier
    // When expanded, only a 48 dp minimum height is set, so the label can widen the button. When
    // collapsed, the width is also capped at 48 dp, which leaves an icon-only button.
    if (isFabExpanded) {
        sizeModifier = Modifier.sizeIn(minHeight = 48.dp)
        iconModifier = Modifier.padding(start = 8.dp)
    } else {
        sizeModifier = Modifier.sizeIn(minHeight = 48.dp, maxWidth = 48.dp)
        iconModifier = Modifier
    }
    // The built-in elevation is set to zero, and a 2 dp shadow with the same radiusShape is drawn
    // through the modifier instead.
    ExtendedFloatingActionButton(
        onClick = onClick,
        shape = MaterialTheme.shapes.radiusShape,
        text = {
            PetJournalFeedFloatingActionButtonText()
        },
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_with_cube_small_25),
                contentDescription = null,
                tint = Peach,
                modifier = iconModifier,
            )
        },
        expanded = isFabExpanded,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp),
        modifier = sizeModifier.shadow(
            elevation = 2.dp,
            shape = MaterialTheme.shapes.radiusShape
        )
    )
}

@Composable
fun PetJournalFeedFloatingActionButtonText() {
    // animation of the brush which is used as the text color
    val transition = rememberInfiniteTransition(label = "FAB Text animation")
    // The value sweeps linearly from -300 to 300 in 1000 ms, then restarts at -300. With the
    // gradient below, the centre of the White band moves from x -150 to x 450 in each cycle.
    val value by transition.animateFloat(
        initialValue = -300f,
        targetValue = 300f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "FAB Text animation Float"
    )
    // The gradient spans 300 px, so at value 0 the White band sits at x 150; beyond either end the
    // edge colour blue fills the text.
    val brush = Brush.linearGradient(
        colors = listOf(
            PrimaryBlue,
            White,
            PrimaryBlue
        ),
        start = Offset(value, 0f),
        end = Offset(value + 300f, 0f)
    )

    // The resource text is upper-cased before display, and the copied style's brush replaces a
    // solid text colour.
    Text(
        modifier = Modifier.padding(end = 8.dp),
        text = stringResource(id = R.string.share_your_cute_pic).uppercase(),
        style = MaterialTheme.typography.textMBoldCapitalized.copy(brush = brush)
    )
}
