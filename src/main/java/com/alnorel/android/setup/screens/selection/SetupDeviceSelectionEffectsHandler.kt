/*
 * Maps each view-model effect to an action. OpenSetup starts the tutorial activity with the
 * effect's SetupInfo, and OpenTrackerSetup starts pet selection. OpenFountainSetup posts an
 * open-setup effect to the fountain device, Error shows an error snackbar, and GoBack invokes the
 * caller's callback.
 */
package com.alnorel.android.setup.screens.selection

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.symetec.ConnectEffect
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity

fun Effect.handle(
    context: Context,
    superappManager: SuperappManager,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit,
) {
    when (this) {
        is Effect.OpenSetup -> {
            context.startActivity(SetupTutorialActivity.createIntent(context, setupInfo))
        }

        Effect.OpenFountainSetup -> {
            // Fountain setup is handed to the superapp device instead of starting an activity
            // here.
            superappManager.fountainAlnorelDevice.postIncoming(ConnectEffect.ServiceEffect.OpenSetup(context))
        }

        Effect.OpenTrackerSetup -> context.startActivity(
            SuperappPetSelectionActivity.createIntent(context),
        )

        is Effect.Error -> {
            val visuals = AlnorelSnackBarVisuals(
                errorMessage,
                type = AlnorelSnackBarType.ERROR,
                iconRes = 2131231305,
            )
            // Shows the error snackbar on the given scope
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar is dismissed, which is why it runs
                // inside a launched coroutine.
                snackbarHostState.showSnackbar(visuals)
            }
        }

        // Navigation back is left to the caller, which may finish the activity.
        Effect.GoBack -> {
            onBack()
        }
    }
}
