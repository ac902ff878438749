package com.symetec

/**
 * Every qo1 member is forwarded to delegate; only channel is added.
 */
private class ChannelScope(
    private val delegate: qo1,
    override val channel: eo0
) : qo1 by delegate, lxb
