package com.alnorel.android.setup.screens.selection

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBar
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals

object SetupDeviceSelectionSnackbarLambda {
    @Composable
    fun renderSnackbar(
        snackbarData: SnackbarData
    ) {
        // Unchecked cast: every snackbar shown through this must carry AlnorelSnackBarVisuals, or
        // it throws ClassCastException.
        AlnorelSnackBar(snackbarData.visuals as AlnorelSnackBarVisuals)
    }
}
