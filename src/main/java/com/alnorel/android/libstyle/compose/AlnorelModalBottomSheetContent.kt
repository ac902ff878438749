/*
 * Exposes module-wide a composable lambda showing AlnorelModalBottomSheet with no arguments, opted
 * into experimental Material 3 API.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
internal val bottomSheetContent: @Composable () -> Unit = {
    AlnorelModalBottomSheet()
}
