package com.alnorel.android.setup.screens.selection

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Turns the superapp's answer to "is the tracker supported for this user" into a Completable:
 * supported completes (and the pet list opens), not supported fails with an error the presenter
 * shows.
 */
class PetIdToCompletableMapper : Function<Boolean, CompletableSource> {

    override fun apply(isSupported: Boolean): CompletableSource =
        if (isSupported) {
            Completable.complete()
        } else {
            Completable.error(IllegalStateException("Tracker setup is not supported"))
        }
}
