/*
 * Turns one view model effect into a UI action. Each of the two error effects shows an
 * error-styled snackbar with its own screen string, and Finish closes the hosting activity.
 */
package com.alnorel.android.screens.pets.profile

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals

suspend fun Effect.handleEffect(
    context: Context,
    snackbarHostState: SnackbarHostState
) = when (this) {
    Effect.ShowErrorOnUpdateAvatar -> {
        val message = context.getString(com.alnorel.android.screens.pets.R.string.screen_pet_profile_error_updating_avatar)
        // Suspends until the snackbar is dismissed or acted on, so the caller cannot handle its
        // next effect before then.
        snackbarHostState.showSnackbar(
            visuals = AlnorelSnackBarVisuals(
                message = message,
                type = AlnorelSnackBarType.ERROR
            )
        )
    }
    Effect.ShowErrorOnRemoveProfile -> {
        val message = context.getString(com.alnorel.android.screens.pets.R.string.screen_pet_profile_error_removing_pet)
        snackbarHostState.showSnackbar(
            visuals = AlnorelSnackBarVisuals(
                message = message,
                type = AlnorelSnackBarType.ERROR
            )
        )
    }
    // Does nothing when the context is not an Activity, for example a wrapped context.
    Effect.Finish -> (context as? Activity)?.finish()
}
