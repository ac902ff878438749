package com.alnorel.android.screens.profile.ui

import com.symetec.ConnectEffect
import kotlinx.coroutines.CoroutineScope
import com.symetec.FlowKt
import com.symetec.Navigation
import com.symetec.StatefulMessageProcessor

/**
 * Posts the [disconnectEffect] to the [processor] and waits for the first
 * [Navigation.UiEvent.DisconnectCompletedEvent] on its outgoing flow.
 *
 * @param processor StatefulMessageProcessor that receives the disconnect effect and reports the completion event.
 * @param disconnectEffect The effect whose processing results in a disconnect-completed event.
 */
private class DisconnectCompletedFetcher(
    private val processor: StatefulMessageProcessor,
    private val disconnectEffect: ConnectEffect
) {
    suspend operator fun invoke(scope: CoroutineScope): Navigation.UiEvent.DisconnectCompletedEvent {
        // The effect is posted before the outgoing flow is collected; the wait then returns the
        // first completion event seen after that point.
        processor.postIncoming(disconnectEffect)
        // The cast holds because the filter passes nothing but that event type.
        return FlowKt.first(DisconnectCompletedFlow(processor.outgoing)) as Navigation.UiEvent.DisconnectCompletedEvent
    }
}
