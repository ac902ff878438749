/*
 * Defines the UI states for the pet services screen, either loaded services with a loading flag,
 * or an error that may keep earlier services.
 */
package com.alnorel.android.screens.petservices.core.ui

import com.alnorel.android.core.network.entity.services.PetServices
import com.alnorel.android.mvvm.BaseViewModel

sealed interface State : BaseViewModel.UiState {

    data class Services(
        val petServices: PetServices,
        val isLoading: Boolean
    ) : State

    data class Error(
        val petServices: PetServices?,
        val throwable: Throwable
    ) : State
}
