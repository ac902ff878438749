/*
 * Defines the closed sets of screen states, user events and one-off navigation effects for the
 * care management screen. The view model starts in Loading, moves to Error or Success after
 * OnUiReady, and answers clicks with Effects that the screen turns into navigation.
 */
package com.alnorel.android.screens.petservices.caremanagement

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

class CareManagementContract {

    sealed class State : BaseViewModel.UiState {
        object Loading : State()
        data class Error(val throwable: Throwable) : State()
        data class Success(val uiModel: CareManagementUiModel) : State()
    }

    sealed class Event : BaseViewModel.UiEvent {
        object OnUiReady : Event()
        object OnUpgradeButtonClicked : Event()
        data class OnDeviceClicked(val cubeId: Long) : Event()
    }

    sealed class Effect : BaseViewModel.UiEffect {
        data class NavigateToBundleRenewUrl(val renewUrl: String) : Effect()

        data class NavigateToMainScreenWithCube(val cubeId: Long) : Effect()

        data class NavigateToUpgradeSubscriptionScreen(val subscriptionUrl: Uri) : Effect()
    }
}
