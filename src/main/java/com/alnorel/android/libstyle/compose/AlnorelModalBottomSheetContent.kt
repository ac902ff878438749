package com.alnorel.android.libstyle.compose

import androidx.compose.runtime.Composable

/**
 * Internal rather than private like most samples here, so the whole module can use it.
 */
internal val bottomSheetContent: @Composable () -> Unit = {
    AlnorelModalBottomSheet()
}
