/*
 * Events the selection screen raises for its view model: a device type chosen, or back.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data class DeviceSelected(
        val deviceType: DeviceType,
    ) : Event

    data object BackAction : Event
}
