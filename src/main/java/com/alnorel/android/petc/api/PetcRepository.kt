package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import com.symetec.md1
import com.symetec.op6
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.petc.api.entity.queue.QueueInfoUM
import com.alnorel.android.petc.binding.entity.bites.BitesInfo

internal interface PetcRepository {

    /**
     * Power shoot bounds: lower 23, upper 99.
     */
    companion object {
        const val MIN_POWER_SHOOT = 23
        const val MAX_POWER_SHOOT = 99
    }

    fun listenQueueInfo(cubeId: Long): op6<QueueInfoUM>
    fun getQueueInfo(cubeId: Long): md1
    /**
     * Optional wraps the bites info so an absent value can be emitted without null.
     */
    fun listenBitesInfo(@IntRange(from = 1) cubeId: Long): op6<Optional<BitesInfo>>
}
