package com.alnorel.android.screens.pets.add

import com.alnorel.android.di.PerActivity

/**
 * Component of the Add Pet Flow.
 */
@PerActivity
internal interface AddPetFlowComponent {
    /**
     * Factory of [AddPetFlowComponent].
     */
    interface Factory
}
