package com.alnorel.android.petc.usecases

import com.symetec.op6

/**
 * Implementations return the stream whose Long emissions pace each poll.
 */
interface Poller {
    fun observable(): op6<Long>
}
