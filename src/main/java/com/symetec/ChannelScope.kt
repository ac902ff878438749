package com.symetec

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ReaderScope
import kotlinx.coroutines.CoroutineScope

/**
 * Every CoroutineScope member is forwarded to delegate; only channel is added.
 */
private class ChannelScope(
    private val delegate: CoroutineScope,
    override val channel: ByteChannel
) : CoroutineScope by delegate, ReaderScope
