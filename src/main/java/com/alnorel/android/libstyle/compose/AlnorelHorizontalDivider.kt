package com.alnorel.android.libstyle.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06

/**
 * One-pixel-high line in the divider colour of the design system.
 */
@Composable
fun AlnorelHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = PrimaryBlueAlpha06)
}
