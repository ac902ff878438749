/*
 * Declares the component that injects FountainSetupActivity, created by its Factory from the
 * parent FountainComponent.
 */
package com.symetec

import com.alnorel.fountain.setup.ui.FountainSetupActivity

/**
 * Injects the fountain setup screen.
 */
interface FountainSetupComponent {
    fun inject(activity: FountainSetupActivity)

    interface Factory {
        fun create(fountainComponent: FountainComponent): FountainSetupComponent
    }
}
