/*
 * Defines the profile screen's UI events as BaseViewModel.UiEvent: three refresh requests and four
 * actions carrying a tracker effect, an avatar Uri, or an alnorelId.
 */
package com.alnorel.android.screens.profile.ui

import android.content.Context
import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.ConnectEffect

sealed interface Event: BaseViewModel.UiEvent {
    data object RefreshProfile : Event
    data object RefreshPets : Event
    data object RefreshDevices : Event
    data class OnTrackerDisconnect(val message: ConnectEffect.UiEffect) : Event
    /**
     * The event keeps the Context alive for as long as it is held.
     */
    data class OnUpdateAvatar(val avatarUri: Uri, val context: Context) : Event
    data class OnDeviceDisconnect(val alnorelId: Long) : Event
    data class OnTryToOpenDevice(val alnorelId: Long) : Event
}
