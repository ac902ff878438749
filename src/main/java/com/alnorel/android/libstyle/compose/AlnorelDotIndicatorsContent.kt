/*
 * Holds a composable lambda drawing AlnorelDotIndicators with count 3 and index 1 selected.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.runtime.Composable

private val dotIndicatorsContent: @Composable () -> Unit = {
    AlnorelDotIndicators(selectedIndex = 1, count = 3)
}
