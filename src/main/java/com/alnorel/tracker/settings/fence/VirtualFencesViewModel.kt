/*
 * Drives a screen listing one device's virtual fences. It loads them through the repository and
 * sets Loading, then the list, as state. A failure becomes an error effect that carries a Load
 * retry event. A collector started at construction reloads whenever the dispatcher reports
 * FencesChanged. The last loaded list is cached so that click and add events can map a position to
 * a fence config or enforce the limit of ten.
 */
package com.alnorel.tracker.settings.fence

import androidx.lifecycle.viewModelScope
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.LocalEventsDispatcher
import com.symetec.PlottLogger
import com.symetec.VirtualFence
import com.symetec.VirtualFenceApi
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.settings.fence.management.VirtualFenceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VirtualFencesViewModel(
    private val deviceId: String,
    private val virtualFencesRepository: VirtualFenceApi,
    private val localEventsDispatcher: LocalEventsDispatcher
) : BaseViewModel<VirtualFencesEvent, VirtualFencesState, VirtualFencesEffect>() {

    /**
     * Stays null until the first successful load, and a later failed load leaves the previous list
     * in place.
     */
    private var fences: List<VirtualFence>? = null

    private var loadJob: Job? = null

    init {
        listenLocalEvents()
    }

    /**
     * collectLatest cancels a still-running block when a newer FencesChanged arrives, but
     * loadFences only launches a job, so the block ends at once.
     */
    private fun listenLocalEvents() = viewModelScope.launch {
        localEventsDispatcher.events
            .filterIsInstance<LocalEventsDispatcher.Event.FencesChanged>()
            .collectLatest {
                PlottLogger.infoLazy("VirtualFencesViewModel") { "listenLocalEvents(): update virtual fences after fence update" }
                loadFences()
            }
    }

    private fun loadFences() {
        setState { VirtualFencesState.Loading }
        // Cancelling the earlier request keeps a slower, older result from overwriting state after
        // the newer load.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            virtualFencesRepository.getVirtualFences(deviceId)
                .onSuccess { fences ->
                    this@VirtualFencesViewModel.fences = fences
                    setState { VirtualFencesState.VirtualFences(fences) }
                }
                .onFailure { error ->
                    val domainError = DomainErrors.DomainError(error)
                    // The effect carries Load so the screen can retry by sending that event back
                    // to handleEvent.
                    emitEffect(VirtualFencesEffect.ShowErrorOnLoadVirtualFences(domainError, VirtualFencesEvent.Load))
                    ErrorReporter.report(domainError, "VirtualFencesViewModel", "Error on load virtual fences")
                }
        }
    }

    override fun initialState(): VirtualFencesState = VirtualFencesState.Loading

    override fun handleEvent(event: VirtualFencesEvent) {
        when(event) {
            is VirtualFencesEvent.FenceClicked -> {
                // The position indexes the cached list, and while nothing has loaded the click is
                // ignored.
                fences?.get(event.position)?.let { fence ->
                    val config = VirtualFenceConfig(
                        fence.getFenceId(),
                        fence.getName(),
                        fence.getAddress(),
                        fence.getLocation(),
                        when (fence.getType()) {
                            VirtualFence.FenceType.SAFE_ZONE -> VirtualFenceConfig.ZoneType.SAFE_ZONE
                            VirtualFence.FenceType.NO_GO_ZONE -> VirtualFenceConfig.ZoneType.NO_GO_ZONE
                        },
                        fence.getRadius()
                    )
                    emitEffect(VirtualFencesEffect.OpenFenceManagement(config))
                }
            }

            VirtualFencesEvent.Load -> loadFences()

            // A null list counts as 10, so before the first load this emits the limit effect,
            // while 9 loaded fences still open the editor.
            VirtualFencesEvent.AddFence -> {
                // Adding is only allowed once fences are loaded and fewer than 10 exist
                if ((fences?.size ?: 10) < 10) {
                    // A null config opens management for a new fence instead of an existing one.
                    emitEffect(VirtualFencesEffect.OpenFenceManagement(null))
                } else {
                    emitEffect(VirtualFencesEffect.FencesLimitReached)
                }
            }
        }
    }

}
