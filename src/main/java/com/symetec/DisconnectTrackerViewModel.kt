/*
 * Runs the unbind flow for a tracker. A Disconnect action turns loading on, then on the IO
 * dispatcher calls the disconnect use case with callbacks that close the screen or ask the device
 * to delete a family or friend member. Each device request posts an outgoing event and suspends
 * until the matching reply arrives on the incoming flow. Success emits Unbound, failure emits
 * NoInternet, and both turn loading off.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers

class DisconnectTrackerViewModel(
    private val disconnectTrackerUseCase: DisconnectTrackerUseCase,
    private val trackerAlnorelDevice: TrackerDeviceController
) : BaseViewModel<UnbindAction, LoadingState, UnbindEvent>() {

    override fun initialState(): LoadingState = LoadingState(false)

    override fun handleEvent(event: UnbindAction) {
        when (event) {
            is UnbindAction.Disconnect -> trackDisconnect(event.alnorelId)
        }
    }

    private fun trackDisconnect(alnorelId: Long) {
        // Loading is set on the calling thread before the coroutine starts, so it shows before any
        // disconnect work begins.
        setState { withLoading(this) }

        viewModelScope.launch(Dispatchers.IO) {
            // Wraps the whole use case call, so any exception it throws leads to the onFailure
            // branch.
            suspendRunCatching {
                disconnectTrackerUseCase.disconnect(
                    alnorelId,
                    { emitEffect(UnbindEvent.Closed) },
                    {
                        // Waits for the device's reply without a time limit
                        withTimeout(Long.MAX_VALUE) {
                            trackerAlnorelDevice.postOutgoing(
                                Navigation.UiEvent.DeleteFamilyMemberEvent(
                                    alnorelId
                                )
                            )
                            // first() suspends until the first FamilyMemberDeleted event arrives,
                            // skipping other incoming events, and that event becomes the lambda's
                            // result.
                            trackerAlnorelDevice.incoming.filterIsInstance<ConnectEffect.UiEffect.FamilyMemberDeleted>().first()
                        }
                    },
                    { customerId ->
                        withTimeout(Long.MAX_VALUE) {
                            trackerAlnorelDevice.postOutgoing(
                                Navigation.UiEvent.DeleteFriendMemberEvent(
                                    alnorelId,
                                    customerId
                                )
                            )
                            trackerAlnorelDevice.incoming.filterIsInstance<ConnectEffect.UiEffect.FriendMemberDeleted>().first()
                        }
                    }
                )
            }.onSuccess {
                emitEffect(UnbindEvent.Unbound)
                setState { LoadingState(false) }
            }.onFailure {
                // Every caught failure is reported as NoInternet, whatever its cause.
                emitEffect(UnbindEvent.NoInternet)
                setState { LoadingState(false) }
            }
        }
    }

    /**
     * Ignores the given state and always returns a loading state.
     */
    private fun withLoading(state: LoadingState) = LoadingState(true)
}
