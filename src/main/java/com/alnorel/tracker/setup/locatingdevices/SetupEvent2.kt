/*
 * Defines the one UI event that starts device setup for a pet.
 */
package com.alnorel.tracker.setup.locatingdevices

import com.alnorel.android.mvvm.BaseViewModel

sealed interface SetupEvent2 : BaseViewModel.UiEvent {

    data class StartSetup(
        val petId: Long
    ) : SetupEvent2
}
