package com.alnorel.tracker.walk.list

import com.alnorel.android.mvvm.BaseViewModel

sealed interface WalksListEvent : BaseViewModel.UiEvent {

    /** Loads the page after the last one loaded. */
    data object LoadWalks : WalksListEvent

    /** Deletes the walk here. */
    data class DeleteWalk(val walkId: Int) : WalksListEvent

    /** The walk was deleted elsewhere and only leaves the list. */
    data class WalkDeleted(val walkId: Int) : WalksListEvent
}
