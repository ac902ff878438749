/*
 * Defines the one-shot UI effects for device selection: going back, showing an error text, or
 * opening a setup flow.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo

sealed interface Effect : BaseViewModel.UiEffect {

    data object GoBack : Effect
    data class Error(val errorMessage: String) : Effect

    data object OpenFountainSetup : Effect
    data object OpenTrackerSetup : Effect
    /**
     * Carries everything a generic setup flow needs: device type, connection type and setup info.
     */
    data class OpenSetup(
        val deviceType: DeviceType,
        val connectionType: AlnorelConnectionType,
        val setupInfo: SetupInfo
    ) : Effect
}
