package com.symetec

import kotlinx.coroutines.CoroutineScope
import io.ktor.utils.io.ByteWriteChannel

/**
 * Scope that also exposes a channel.
 *
 * @property channel the channel of this scope
 */
interface ChannelScope2 : CoroutineScope {
    /**
     * The only member this adds to what CoroutineScope provides.
     */
    val channel: ByteWriteChannel
}
