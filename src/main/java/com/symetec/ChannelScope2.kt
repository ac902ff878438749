package com.symetec

/**
 * Scope that also exposes a channel.
 *
 * @property channel the channel of this scope
 */
interface ChannelScope2 : qo1 {
    /**
     * The only member this adds to what qo1 provides.
     */
    val channel: ByteSink
}
