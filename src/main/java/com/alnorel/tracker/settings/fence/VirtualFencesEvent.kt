package com.alnorel.tracker.settings.fence

import com.alnorel.android.mvvm.BaseViewModel

sealed interface VirtualFencesEvent : BaseViewModel.UiEvent {
    data object Load : VirtualFencesEvent

    data object AddFence : VirtualFencesEvent

    /**
     * position is the index of the tapped fence in the list shown.
     */
    data class FenceClicked(val position: Int) : VirtualFencesEvent
}
