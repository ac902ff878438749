/*
 * Models the profile screen as loading, error or loaded data; only Data overrides displayName, and
 * data casts any state to Data or returns null.
 */
package com.alnorel.android.screens.profile.ui

import com.alnorel.android.mvvm.BaseViewModel

sealed interface State : BaseViewModel.UiState {
    data object Loading : State
    data object Error : State

    data class Data(
        val userId: Long,
        val name: String,
        val avatarUri: String?,
        val pets: List<PetUiModel>,
        val devices: List<DeviceUiModel>
    ) : State {
        override val displayName: String
            get() = name
    }

    /**
     * Loading and Error report an empty display name.
     */
    val displayName: String get() = ""
    val data: Data? get() = this as? Data
}
