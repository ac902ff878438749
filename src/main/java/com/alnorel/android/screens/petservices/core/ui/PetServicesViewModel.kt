/*
 * Loads pet services into screen state once the UI reports it is ready. onUiReady marks the state
 * as loading, then collects the repository flow in viewModelScope. Each emission goes to
 * ServicesCollector, which writes back through updateState. An upstream failure is logged and
 * becomes an Error state that keeps the services last held.
 */
package com.alnorel.android.screens.petservices.core.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.symetec.PlottLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.alnorel.android.core.network.entity.services.PetServices
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository

class PetServicesViewModel(
    private val petServicesRepository: PetServicesRepository
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Starts loading with an empty INITIAL list, which the first emission may replace.
     */
    override fun initialState(): State = State.Services(PetServices(emptyList(), PetServices.Status.INITIAL), true)

    override fun handleEvent(event: Event) {
        when (event) {
            Event.UiReady -> onUiReady()
        }
    }

    private fun onUiReady() {
        setState {
            setServicesLoading()
        }

        // flowOn moves upstream repository work to IO; collection stops when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            val servicesFlow = petServicesRepository.observePetServices()
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    PlottLogger.instance.errorLazy(TAG, e) {
                        "Error loading pet services"
                    }
                    updateState { toErrorState(e) }
                }
            servicesFlow.collect(
                ServicesCollector(this@PetServicesViewModel)
            )
        }
    }

    /**
     * Keeps existing services while loading; any other state falls back to initialState.
     */
    private fun State.setServicesLoading(): State {
        return when (this) {
            is State.Services -> copy(isLoading = true)
            else -> initialState()
        }
    }

    /**
     * Only a Services state passes its data on; otherwise the Error holds null.
     */
    private fun State.toErrorState(e: Throwable): State {
        return State.Error((this as? State.Services)?.petServices, e)
    }

    /**
     * Lets ServicesCollector apply state reducers through setState.
     */
    fun updateState(function: State.() -> State) = setState(function)
}
