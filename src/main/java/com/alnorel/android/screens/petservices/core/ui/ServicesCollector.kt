/*
 * Applies each pet services emission to the view model's state according to its status. FULL data
 * always replaces the state and ends loading. INITIAL data is shown only when nothing useful is on
 * screen, and loading stays on.
 */
package com.alnorel.android.screens.petservices.core.ui

import kotlinx.coroutines.flow.FlowCollector
import com.alnorel.android.core.network.entity.services.PetServices

internal class ServicesCollector(
    private val viewModel: PetServicesViewModel
) : FlowCollector<PetServices> {

    override suspend fun emit(value: PetServices) = handleServices(value)

    private suspend fun handleServices(services: PetServices) {
        when (services.status) {
            PetServices.Status.INITIAL -> {
                val state = viewModel.currentState()
                val isServicesEmpty =
                    state is State.Services && state.petServices.entries.isEmpty()
                // INITIAL data replaces only an Error or an empty list; if three entries are
                // already shown, an INITIAL emission leaves the state unchanged.
                if (state is State.Error || isServicesEmpty) {
                    viewModel.updateState {
                        setServicesState(services)
                    }
                }
            }

            PetServices.Status.FULL -> {
                viewModel.updateState {
                    setServicesLoadedState(services)
                }
            }
        }
    }

    private fun State.setServicesState(services: PetServices): State {
        return State.Services(
            petServices = services,
            isLoading = true,
        )
    }

    private fun State.setServicesLoadedState(services: PetServices): State {
        return State.Services(
            petServices = services,
            isLoading = false,
        )
    }
}
