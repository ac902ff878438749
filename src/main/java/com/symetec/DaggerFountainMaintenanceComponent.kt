/*
 * Builds the maintenance screen's view model around a single maintenance state. The state is
 * captured when the factory creates the component, and the fragment later pulls view models from
 * the provider it is handed.
 */
package com.symetec

import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Supplies the maintenance screen with its view model for the given item state.
 */
class DaggerFountainMaintenanceComponent private constructor(
    private val maintenanceState: FountainMaintenanceStateUiModel,
) : FountainMaintenanceComponent {

    /**
     * Not cached: each get() constructs a new view model around the same captured state object.
     */
    private val viewModelProvider: Provider<FountainMaintenanceViewModel> = Provider {
        FountainMaintenanceViewModel(maintenanceState)
    }

    override fun inject(fragment: FountainMaintenanceFragment) {
        fragment.viewModelProvider = viewModelProvider
    }

    private class Factory : FountainMaintenanceComponent.Factory {
        override fun create(
            fountainComponent: FountainComponent,
            maintenanceState: FountainMaintenanceStateUiModel,
        ): FountainMaintenanceComponent {
            // The fountain component is null-checked but not kept, since nothing in this graph
            // reads from it.
            Preconditions.checkNotNull(fountainComponent)
            return DaggerFountainMaintenanceComponent(Preconditions.checkNotNull(maintenanceState))
        }
    }

    companion object {
        @JvmStatic
        fun factory(): FountainMaintenanceComponent.Factory = Factory()
    }
}
