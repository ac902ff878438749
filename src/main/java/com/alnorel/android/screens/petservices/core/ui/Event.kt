/*
 * UI events for the pet services view model; UiReady starts loading services.
 */
package com.alnorel.android.screens.petservices.core.ui

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data object UiReady : Event
}
