/*
 * Requests queue info for one or more cubes; results arrive through getObservable, not as return
 * values.
 */
package com.alnorel.android.petc.api.repository

import androidx.annotation.IntRange
import io.reactivex.Observable
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper

interface QueueInfoRepository {

    fun getObservable(): Observable<QueueInfoWrapper>

    fun getQueueInfo(@IntRange(from = 1) cubeId: Long)

    fun getQueueInfo(cubeIds: List<Long>)

    fun release()
}
