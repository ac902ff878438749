package com.alnorel.android.screens.petservices.deviceselector

import com.alnorel.android.mvvm.BaseViewModel

/**
 * States of the device selector: loading, the devices that can get care, or the load error.
 */
sealed interface State : BaseViewModel.UiState {
    data object Loading : State
    data class Success(val devices: List<Device>) : State
    data class Error(val error: Throwable) : State
}
