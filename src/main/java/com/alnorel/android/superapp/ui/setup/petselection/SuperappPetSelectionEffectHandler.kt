/*
 * Turns each pet-selection Effect into an Android action: it finishes the hosting activity,
 * launches the add or update pet flow, or hands tracker setup to the superapp manager. Both pet
 * flows are started through the same result launcher, so they report back to one callback.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.symetec.ConnectEffect
import com.alnorel.android.R
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.superapp.SuperappManager

internal fun Effect.handleEffect(
    context: Context,
    superappManager: SuperappManager,
    refreshPetsResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    when (this) {
        // When the context is not an Activity, the safe cast yields null and nothing happens.
        Effect.Finish -> (context as? Activity)?.finish()
        // Adding a pet uses the default config. Updating, below, marks every PetField as required
        // but limits editing to the fields the view model found missing.
        Effect.OpenAddPetFlow -> refreshPetsResult.launch(
            PetFlowActivity.createIntent(
                context = context,
                config = PetFlowConfig.Add.DEFAULT,
            )
        )

        is Effect.OpenPetUpdateFlow -> refreshPetsResult.launch(
            PetFlowActivity.createIntent(
                context = context,
                config = PetFlowConfig.Update(
                    petId = this.petId,
                    fieldsToUpdate = this.fieldsToUpdate,
                    requiredFields = PetField.entries,
                    allowCustomKind = false,
                    allowOtherGender = true,
                    toolbarTitle = context.getString(R.string.alnorel_connect_edit_pet_details),
                ),
            )
        )

        is Effect.OpenTrackerSetup -> {
            superappManager.trackAlnorelDevice.postIncoming(
                ConnectEffect.UiEffect.OpenSetupScreen(
                    context = context,
                    selectedPetId = selectedPetId,
                )
            )
            // The setup screen takes over, so this screen closes itself
            Effect.Finish.handleEffect(
                context = context,
                superappManager = superappManager,
                refreshPetsResult = refreshPetsResult,
            )
        }
    }
}
