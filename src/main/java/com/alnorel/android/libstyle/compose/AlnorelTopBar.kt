package com.alnorel.android.libstyle.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api

import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.textL

/**
 * **[AlnorelTopBar]** - centered top bar with a bottom divider.
 *
 * It has logic to dynamically draw title and divider according to passed [spec].
 * The navigation icon is shown when [onNavigationClick] is provided; "right" icons
 * can be drawn with the [actions] RowScope param.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlnorelTopBar(
    title: String = "",
    spec: AlnorelTopAppBarScrollBehaviorSpec? = null,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // With no spec the alpha stays at 0, so the divider is never shown, while the title is drawn
    // fully opaque.
    val alpha: State<Float> = if (spec != null) {
        spec.createAnimatedAlphaState()
    } else {
        remember { mutableFloatStateOf(0f) }
    }

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CenterAlignedTopAppBar(
            title = {
                val titleAlpha = if (spec != null && !spec.showTitleByDefault) alpha.value else 1f
                Text(
                    text = title,
                    modifier = Modifier.graphicsLayer { this.alpha = titleAlpha },
                    style = MaterialTheme.typography.textL
                )
            },
            navigationIcon = {
                onNavigationClick?.let {
                    IconButton(onClick = it) {
                        Icon(
                            contentDescription = "back",
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            tint = PrimaryBlue
                        )
                    }
                }
            },
            actions = actions,
            expandedHeight = 48.dp,
            scrollBehavior = spec?.scrollBehavior
        )

        // Alpha is read inside the graphicsLayer block, so fade changes redraw the layer without
        // recomposing the divider.
        HorizontalDivider(
            modifier = Modifier.graphicsLayer { this.alpha = alpha.value },
            thickness = 1.dp,
            color = PrimaryBlueAlpha06
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun AlnorelTopAppBarScrollBehaviorSpec.createAnimatedAlphaState(): State<Float> {
    val density = LocalDensity.current

    // A null target makes the fade follow overlappedFraction instead of a pixel distance.
    val targetOffsetPx = targetOffset?.run { with(density) { toPx() } }
    // With no delay the fade starts at the first scrolled pixel.
    val delayOffsetPx = delayOffset?.run { with(density) { toPx() } } ?: 0f
    val behavior = scrollBehavior

    // This is rebuilt only when the spec instance changes. derivedStateOf re-reads the scroll
    // state and notifies readers only when the computed alpha actually differs.
    val reactiveAlphaState by remember(this) {
        derivedStateOf {
            calculateScrollAlpha(targetOffsetPx, behavior, delayOffsetPx)
        }
    }

    // Animating toward the target smooths jumps, such as overlappedFraction switching between 0
    // and 1.
    return animateFloatAsState(
        targetValue = reactiveAlphaState,
        label = "AlphaAnimation"
    )
}

/**
 * Calculates the current scroll-driven alpha value for title / divider fade-in animations.
 *
 * – If [targetOffsetPx] is **null**, we simply return
 *   `scrollBehavior.state.overlappedFraction`.
 *
 * – If [targetOffsetPx] is **provided**, we:
 *   1. Capture the current scroll amount as `-scrollBehavior.state.contentOffset` (positive number).
 *   2. Skip animation until the scroll passes [delayOffsetPx].
 *   3. Map the remaining distance to a 0f ... 1f fraction by dividing the
 *      progress past the delay by the total animation window
 *      (`targetOffsetPx - delayOffsetPx`).
 *   4. `coerceIn(0f, 1f)` guarantees the result stays in [0f ... 1f].
 *
 * @param targetOffsetPx the scroll offset (in **px**) at which the animation should finish;
 *   pass `null` to use the default `overlappedFraction` behaviour.
 * @param scrollBehavior the [TopAppBarScrollBehavior] instance that exposes scroll state.
 * @param delayOffsetPx how many pixels to scroll **before** the animation actually starts.
 * @return the alpha value.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun calculateScrollAlpha(
    targetOffsetPx: Float?,
    scrollBehavior: TopAppBarScrollBehavior,
    delayOffsetPx: Float
): Float {
    // Case A: no custom target → use built-in overlappedFraction
    if (targetOffsetPx == null) {
        return scrollBehavior.state.overlappedFraction
    }

    // Case B: custom target supplied
    val scrolledPx = -scrollBehavior.state.contentOffset      // positive distance
    // contentOffset is 0 at rest and negative once content scrolls up, so the negated value grows
    // with the scroll distance.
    if (scrolledPx < delayOffsetPx) return 0f                 // animation hasn’t started yet

    // When targetOffset is at or below delayOffset the window is clamped to 1 px, so alpha jumps
    // to 1 one pixel past the delay. Example: target 100 px and delay 40 px give a 60 px window;
    // at 70 px scrolled, progress is 30 / 60 = 0.5.
    val animWindow = (targetOffsetPx - delayOffsetPx).coerceAtLeast(1f) // avoid divide-by-zero
    val progress = (scrolledPx - delayOffsetPx) / animWindow             // 0 … N
    return progress.coerceIn(0f, 1f)                          // final guard
}
