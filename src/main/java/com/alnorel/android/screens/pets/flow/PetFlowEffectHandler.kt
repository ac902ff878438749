/*
 * Turns each one-shot pet-flow effect into a side effect on the host screen: it finishes the
 * hosting Activity with a result, passes an avatar update back to the view model as an event, or
 * shows an error snackbar. It is a suspend extension because showSnackbar suspends until the
 * snackbar is dismissed, so whoever collects effects waits on it.
 */
package com.alnorel.android.screens.pets.flow

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals

suspend fun Effect.handleEffect(
    context: Context,
    viewModel: PetFlowViewModel,
    snackbarHostState: SnackbarHostState,
) {
    // Binding this to effect lets smart casts reach petId and avatarUri in the cases that carry
    // data.
    when (val effect = this) {
        is Effect.FinishWithSuccess -> {
            (context as? Activity)?.apply {
                // setResult comes before finish so the caller gets the pet id; if context is not
                // an Activity, the safe cast skips both calls.
                setResult(Activity.RESULT_OK, PetFlowActivity.createPetIdIntent(petId = effect.petId))
                finish()
            }
        }

        Effect.FinishWithCancel -> {
            (context as? Activity)?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        is Effect.UpdatePetAvatar -> {
            // The upload is not done here: the effect is sent back to the view model as an event,
            // with the context attached.
            viewModel.sendEvent(
                Event.OnPetAvatarUpdate(
                    petId = effect.petId,
                    avatarUri = effect.avatarUri,
                    context = context
                )
            )
        }

        Effect.ShowErrorOnCreatePet -> snackbarHostState.showSnackbar(
            AlnorelSnackBarVisuals(
                message = context.getString(R.string.alnorel_pets_show_error_on_create_pet_error_message),
                type = AlnorelSnackBarType.ERROR
            )
        )

        Effect.ShowErrorOnUpdatePet -> snackbarHostState.showSnackbar(
            AlnorelSnackBarVisuals(
                message = context.getString(R.string.alnorel_pets_show_error_on_update_pet_error_message),
                type = AlnorelSnackBarType.ERROR
            )
        )
    }
}
