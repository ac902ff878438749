/*
 * Screen states for the home ViewModel: loading, no devices with the user name, the device list
 * with optional onboarding tracker and finished flag, or an error carrying its throwable.
 */
package com.alnorel.android.screens.home

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerUiModel

sealed class State : BaseViewModel.UiState {
    data object Loading : State()

    data class NoDevices(val userName: String) : State()

    data class Devices(
        val userName: String,
        val devices: List<DevicePreviewUiModel>,
        val onboardingTrackerUiModel: OnboardingTrackerUiModel?,
        val isOnboardingFinished: Boolean = false
    ) : State()

    data class Error(val throwable: Throwable) : State()
}
