/*
 * Flow whose collection runs the wrapped suspending block with the collector.
 */
package com.symetec

internal class BlockFlow<T>(
    private val block: suspend (FlowCollector<T>) -> Unit
) : BaseFlow<T>() {
    override suspend fun doCollect(collector: FlowCollector<T>) = block(collector)
}
