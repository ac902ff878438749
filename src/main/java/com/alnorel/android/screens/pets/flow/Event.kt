/*
 * Inputs the pet flow's view model receives: next and back clicks, quit confirmation, wrapped UI
 * actions and avatar changes.
 */
package com.alnorel.android.screens.pets.flow

import android.content.Context
import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data object OnNextClick : Event
    data class OnPetAvatarUpdate(val petId: Long, val avatarUri: Uri, val context: Context) :
        Event

    /**
     * Wraps a PetFlowUiAction so screen actions reach the view model through this single event
     * type.
     */
    data class OnUiAction(val action: PetFlowUiAction) : Event
    data object OnBackClick : Event
    data object OnQuitConfirm : Event
}
