/*
 * Contract for watching a cube's queue and bites info as streams, and for fetching queue info as a
 * Completable that carries no value itself.
 */
package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import io.reactivex.Completable
import io.reactivex.Observable
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.petc.api.entity.queue.QueueInfoUM
import com.alnorel.android.petc.binding.entity.bites.BitesInfo

interface PetcRepository {

    companion object {
        /**
         * The bounds 23 to 99 are exposed as constants, and no method of this interface takes them
         * as parameters.
         */
        const val MIN_POWER_SHOOT = 23
        const val MAX_POWER_SHOOT = 99
    }

    fun listenQueueInfo(cubeId: Long): Observable<QueueInfoUM>
    fun getQueueInfo(cubeId: Long): Completable
    fun listenBitesInfo(@IntRange(from = 1) cubeId: Long): Observable<Optional<BitesInfo>>
}
