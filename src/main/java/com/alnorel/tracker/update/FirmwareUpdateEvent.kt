package com.alnorel.tracker.update

import android.content.Context
import com.alnorel.android.mvvm.BaseViewModel

sealed interface FirmwareUpdateEvent : BaseViewModel.UiEvent {

    /** The context is the one the firmware upload runs with. */
    data class StartInstall(val context: Context) : FirmwareUpdateEvent
}
