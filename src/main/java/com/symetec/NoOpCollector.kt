/*
 * Singleton flow collector that accepts any value and discards it.
 */
package com.symetec

internal object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
