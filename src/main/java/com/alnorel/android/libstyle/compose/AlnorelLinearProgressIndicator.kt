package com.alnorel.android.libstyle.compose

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22

/**
 * Linear progress bar of the design system: blue progress over a light blue track; progress runs
 * from 0 to 1.
 */
@Composable
fun AlnorelLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier,
        color = PrimaryBlue,
        trackColor = PrimaryBlueAlpha22,
    )
}
