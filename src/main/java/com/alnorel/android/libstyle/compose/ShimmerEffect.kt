/*
 * An infinite transition moves a float offset across a fixed range, and the background brush is
 * rebuilt at that offset on each frame. The gradient band therefore travels along the element, and
 * each element gets its own transition.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10

/**
 * Placeholder look for content still loading: a band of [colors], [shimmerWidth] px wide, sweeps
 * across the element every [durationMillis].
 */
fun Modifier.shimmerEffect(
    durationMillis: Int = 1200,
    colors: List<Color> = listOf(PrimaryBlueAlpha10, PrimaryBlueAlpha06, PrimaryBlueAlpha10),
    shimmerWidth: Float = 500f,
): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset runs linearly from -1000 to 1000 px every durationMillis and then jumps back, so
    // the sweep distance is the same on every element size.
    val offset = transition.animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = durationMillis, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset",
    )
    // The band runs diagonally from (offset, 0) to (offset + shimmerWidth, shimmerWidth); halfway
    // through with the defaults, that is (0, 0) to (500, 500).
    background(
        Brush.linearGradient(
            colors = colors,
            start = Offset(offset.value, 0f),
            end = Offset(offset.value + shimmerWidth, shimmerWidth),
        )
    )
}
