/*
 * Holds one snackbar's data as a Material 3 SnackbarVisuals, adding type, icon and placement.
 */
package com.alnorel.android.libstyle.compose.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.alnorel.android.R

/**
 * duration follows actionLabel: null gives Short, while a label such as "Retry" gives Indefinite.
 * An explicit duration overrides both.
 */
data class AlnorelSnackBarVisuals(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration =
        SnackbarDuration.Short.takeIf { actionLabel == null }
            ?: SnackbarDuration.Indefinite,
    val type: AlnorelSnackBarType = AlnorelSnackBarType.NEUTRAL,
    @DrawableRes val iconRes: Int = R.drawable.ic_snackbar,
    val showOnTop: Boolean = false,
) : SnackbarVisuals
