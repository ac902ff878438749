/*
 * Forwards limit-reached events from the repository to whichever PtControlsView is attached.
 * attach stores the view and registers the callback, and detach clears the view and unregisters
 * it. Events arriving while no view is bound are ignored.
 */
package com.alnorel.android.screens.play.pantilt

import com.alnorel.android.petc.api.repository.PetcRepositorySync

class PtLimitReachedController(private val petcRepositorySync: PetcRepositorySync) {

    private var boundView: PtControlsView? = null

    private val limitCallback = PetcRepositorySync.PanTiltLimitReachedCallback { limit ->
        boundView?.showLimitReached(limit!!)
    }

    fun detach() {
        // The view is cleared before the callback is unregistered, so a callback that fires late
        // finds no view.
        boundView = null
        petcRepositorySync.stopListeningForPanTiltLimitReachedEvents(limitCallback)
    }

    fun attach(view: PtControlsView) {
        boundView = view
        petcRepositorySync.listenForPanTiltLimitReachedEvents(limitCallback)
    }
}
