/*
 * One-shot effects the pet flow sends to the screen: create or update errors, finishing with a pet
 * id or cancelling, and avatar updates.
 */
package com.alnorel.android.screens.pets.flow

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

sealed interface Effect : BaseViewModel.UiEffect {
    data object ShowErrorOnCreatePet : Effect
    data object ShowErrorOnUpdatePet : Effect
    data class FinishWithSuccess(val petId: Long) : Effect
    data object FinishWithCancel : Effect

    data class UpdatePetAvatar(val petId: Long, val avatarUri: Uri) : Effect
}
