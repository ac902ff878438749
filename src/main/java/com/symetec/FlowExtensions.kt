package com.symetec

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Executes [action] with the first value that this [Flow]
 * emits and then re-emits every value.
 */
fun <T> Flow<T>.onFirstEmit(
    action: suspend (value: T) -> Unit
) = channelFlow {
    var first = true
    // collectLatest cancels this block when a newer value arrives, so an action still running is
    // cut off and retried with the next value.
    collectLatest {
        if (first) {
            action(it)
            first = false
        }
        send(it)
    }
}


/**
 * Collects items from the Flow until the size of the collected items reaches
 * the specified limit. Once the limit is reached, it emits the collected items
 * and continues waiting for more items. If a timeout occurs before the limit is
 * reached, the buffered items are emitted.
 *
 * @param T The type of elements in the collected items.
 * @param count The desired size limit for the collected items.
 * @param timeoutMillis The timeout duration in milliseconds.
 * @return A new Flow containing lists of collected items with the specified size limit.
 */
fun <T> Flow<List<T>>.takeWithTimeout(count: Int, timeoutMillis: Long): Flow<List<T>> = channelFlow {
    require(count >= 1)

    // Buffer to store collected items until limit is reached.
    var buffer: List<T>? = null
    // Coroutine job that handles timeout logic.
    var timeoutJob: Job? = null

    // Emits the buffered items if there are any, then resets the timeout job.
    suspend fun emitBuffered() {
        val items = buffer ?: emptyList()
        if (items.isNotEmpty()) {
            send(items)
            buffer = null
        }
        timeoutJob = null
    }

    // Each list replaces the pending one, not appended: with count 3, [a] then [a, b] leaves [a,
    // b] pending.
    collectLatest { items ->
        if (items.size >= count) {
            // Stops a pending short list from being emitted after a full one.
            timeoutJob?.cancel()
            timeoutJob = null
            // If collected items reach the limit,
            // emit them and resume waiting for more items.
            send(items.take(count))
        } else {
            buffer = items
            // The timer starts only for the first short list, so later short lists do not extend
            // it; the latest one is emitted.
            if (timeoutJob == null) {
                // If there is no existing timeout job, start a new one.
                timeoutJob = launch {
                    delay(timeoutMillis)
                    // If the limit is not reached within the
                    // timeout duration, emit the buffered items.
                    emitBuffered()
                }
            }
        }
    }
}
