package com.alnorel.android.screens.profile.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [sourceFlow] so that only disconnect-completed events reach the collector.
 */
internal class DisconnectCompletedFlow(
    private val sourceFlow: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collect wraps its own collector in a new filter, so every collector sees only matching
     * events.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        sourceFlow.collect(DisconnectCompletedFilter(collector))
    }
}
