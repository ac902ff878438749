package com.symetec

import com.alnorel.fountain.setup.ui.FountainSetupActivity
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Supplies the fountain setup screen with its view model: the fountain use case (which registers
 * the new fountain) and the attribution survey address.
 */
class DaggerFountainSetupComponent private constructor(
    private val fountainComponent: FountainComponent,
) : FountainSetupComponent {

    private val viewModelProvider: Provider<SetupViewModel> = Provider {
        SetupViewModel(fountainComponent.maintenanceUseCase, fountainComponent.attributionSurveyUseCase)
    }

    override fun inject(activity: FountainSetupActivity) {
        activity.viewModelProvider = viewModelProvider
    }

    private class Factory : FountainSetupComponent.Factory {
        override fun create(fountainComponent: FountainComponent): FountainSetupComponent =
            DaggerFountainSetupComponent(Preconditions.checkNotNull(fountainComponent))
    }

    companion object {
        @JvmStatic
        fun factory(): FountainSetupComponent.Factory = Factory()
    }
}
