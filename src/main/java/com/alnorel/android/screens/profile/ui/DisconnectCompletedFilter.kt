package com.alnorel.android.screens.profile.ui

import kotlinx.coroutines.flow.FlowCollector
import com.symetec.Navigation

/**
 * Filters upstream events for [Navigation.UiEvent.DisconnectCompletedEvent].
 *
 * @param downstream Collector that receives the matching events.
 */
internal class DisconnectCompletedFilter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Anything other than a disconnect-completed event, null included, is dropped without reaching
     * downstream.
     */
    override suspend fun emit(value: Any?) {
        if (value is Navigation.UiEvent.DisconnectCompletedEvent) {
            downstream.emit(value)
        }
    }
}
