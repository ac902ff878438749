/*
 * Holds a composable lambda that draws AlnorelErrorScreen with no arguments.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.runtime.Composable

private val errorScreenContent: @Composable () -> Unit = {
    AlnorelErrorScreen()
}
