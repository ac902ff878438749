/*
 * Immutable UI state for the selection screen: a loading flag plus the selectable devices, each
 * pairing a DeviceType with string and drawable resource ids, where the trailing drawable is
 * optional.
 */
package com.alnorel.android.setup.screens.selection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel

public data class State(
    public val isLoading: Boolean,
    public val devices: List<Device>
) : BaseViewModel.UiState {
    public data class Device(
        public val deviceType: DeviceType,
        @StringRes
        public val nameRes: Int,
        @DrawableRes
        public val imageRes: Int,
        @DrawableRes
        public val drawableEndRes: Int?
    )
}
