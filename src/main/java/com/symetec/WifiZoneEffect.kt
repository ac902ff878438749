/*
 * Lists one-off UI effects of the Wi-Fi zone flow: navigation, cancellation confirmation, an
 * empty-name warning, and save or delete errors carrying a domain error.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

sealed interface WifiZoneEffect : BaseViewModel.UiEffect {
    data object FinishFlow : WifiZoneEffect

    data object GoBack : WifiZoneEffect

    data object ConfirmCancellation : WifiZoneEffect

    data object EmptyZoneName : WifiZoneEffect

    data class ShowErrorOnSaveWifiZonePin(
        val exception: DomainErrors.DomainError
    ) : WifiZoneEffect

    data class ShowErrorOnDeleteWifiZonePin(
        val exception: DomainErrors.DomainError
    ) : WifiZoneEffect
}
