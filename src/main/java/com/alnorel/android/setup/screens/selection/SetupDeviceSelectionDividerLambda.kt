package com.alnorel.android.setup.screens.selection

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10

/**
 * Draws a horizontal divider one dp thick in the PrimaryBlueAlpha10 theme color.
 */
object SetupDeviceSelectionDividerLambda {
    @Composable
    fun renderDivider() {
        HorizontalDivider(
            thickness = 1.dp,
            color = PrimaryBlueAlpha10
        )
    }
}
