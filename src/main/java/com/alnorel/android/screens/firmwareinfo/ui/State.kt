/*
 * Immutable screen state for firmware info; the view model replaces it through copy on each
 * update.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.newsetup.DeviceType

data class State(
    val isLoading: Boolean,
    val infoUiModel: FirmwareUpdateInfoUiModel?,
    val deviceType: DeviceType?
) : BaseViewModel.UiState
