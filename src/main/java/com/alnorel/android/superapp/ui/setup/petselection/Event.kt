/*
 * The closed set of UI events, each a BaseViewModel.UiEvent, for pet selection: refresh, choose a
 * pet, continue, add a pet and go back.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data class RefreshPets(val continueWithPetId: Long?) : Event
    data class OnPetSelected(val petId: Long) : Event
    data object OnContinueSetup : Event
    data object OnAddPetClick : Event
    data object OnBackClick : Event
}
