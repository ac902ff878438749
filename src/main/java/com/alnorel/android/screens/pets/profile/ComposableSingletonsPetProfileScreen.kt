/*
 * Holds a shared snackbar content lambda that draws every snackbar with AlnorelSnackBar.
 */
package com.alnorel.android.screens.pets.profile

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBar
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals

object ComposableSingletonsPetProfileScreen {

    /**
     * The cast throws at runtime unless the snackbar was shown with AlnorelSnackBarVisuals.
     */
    val snackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        AlnorelSnackBar(
            visuals = snackbarData.visuals as AlnorelSnackBarVisuals,
        )
    }
}
