/*
 * Holds a composable lambda drawing one unselected AlnorelChip whose click does nothing.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.runtime.Composable

private val chipContent: @Composable () -> Unit = {
    AlnorelChip(
        text = "Chip",
        state = AlnorelChipState.UNSELECTED,
        onClick = {},
    )
}
