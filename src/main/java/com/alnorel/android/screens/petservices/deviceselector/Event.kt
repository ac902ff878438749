package com.alnorel.android.screens.petservices.deviceselector

import com.alnorel.android.mvvm.BaseViewModel

/**
 * Events of the device selector: the screen is ready, a device was clicked, the base care url
 * arrived with the intent.
 */
sealed interface Event : BaseViewModel.UiEvent {
    data object OnUiReady : Event
    data class OnDeviceClicked(val device: Device) : Event
    data class OnBaseCareUrlAvailable(val careUpgradeUrl: String) : Event
}
