/*
 * Bridges coroutine channels and flows: it wraps a channel as a flow, emits every element of a
 * channel into a collector, and turns a flow into a channel that is produced in a given scope.
 */
package com.symetec

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * This function and asFlow differ only in the true or false flag they pass to ChannelAsFlow.
 */
public fun <T> ReceiveChannel<T>.consumeAsFlow(): Flow<T> = ChannelAsFlow(this, true)

public suspend fun <T> FlowCollector<T>.emitAllFromChannel(channel: ReceiveChannel<T>) {
  collectChannelImpl(this, channel, true)
}

private suspend fun <T> collectChannelImpl(
  collector: FlowCollector<T>,
  channel: ReceiveChannel<T>,
  consume: Boolean
) {
  collector.closeFlow()
  var cause: Throwable? = null

  try {
    channel.iterator()
      .let { iterator ->
        while (iterator.hasNext()) {
          collector.emit(iterator.next())
        }
      }
  } catch (e: Throwable) {
    // The failure is kept so that the finally block can pass it to cancelConsumed. After a normal
    // finish, the cause stays null.
    cause = e
    throw e

  } finally {
    if (consume) {
      channel.cancelConsumed(cause)
    }
  }
}

public fun <T> Flow<T>.shareIn(scope: CoroutineScope): ReceiveChannel<T> =
  asChannelFlow().produceIn(scope)

public fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = ChannelAsFlow(this, false)
