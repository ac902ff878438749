/*
 * Wraps the callback-based PetcRepositorySync calls in RxJava Singles. Each function builds a
 * one-off callback, fires one request to the cube when subscribed, and settles the Single from
 * that callback. The queue-info path emits just the reported status. The alarm path sends a
 * "global" settings command and parses the reply into AlarmingData. It fails on a non-success
 * status or an empty reply.
 */
@file:JvmName("PetcRepositorySyncExtensionKt")

package com.alnorel.android.petc.api.repository

import android.text.TextUtils
import io.reactivex.Single
import com.alnorel.android.common.old.cubeapi.CubeMessageConverter
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.petc.binding.entity.queue.QueueInfo

/**
 * Emits whatever status the queue-info callback reports and discards the QueueInfo payload, so a
 * non-success status still arrives as a success value, not an error.
 */
fun PetcRepositorySync.getStatus(cubeId: Long): Single<PetcRepositorySync.Status> {
    return Single.create { single ->
        val callback = object : BasePetcRepositorySyncCallback() {

            override fun onQueueInfo(
                status: PetcRepositorySync.Status,
                cubeId: Long,
                queueInfo: QueueInfo?
            ) {
                single.onSuccess(status)
            }

        }
        // Single.create defers this body, so each subscription sends its own request.
        requestQueueInfo(cubeId, callback)
    }
}

fun PetcRepositorySync.getAlarmData(cubeId: Long): Single<AlarmingData> {
    return Single.create { single ->
        val callback = object : BasePetcRepositorySyncCallback() {

            // Only onEvent is overridden, so this Single is settled solely by the event reply.
            override fun onEvent(status: PetcRepositorySync.Status, cubeId: Long, message: String?) {
                if (PetcRepositorySync.Status.SUCCESS == status) {
                    // TextUtils.isEmpty is true for both null and "", so either reply fails here
                    // instead of reaching the parser.
                    if (TextUtils.isEmpty(message)) {
                        single.onError(MalformedResultException("Malformed message($message) for AlarmingData"))
                    } else {
                        single.onSuccess(CubeMessageConverter.parseAlarmingData(message))
                    }
                } else {
                    // Any other status becomes an error carrying the status, cube id and raw
                    // message.
                    single.onError(PetcRepositorySyncException(status = status, cubeId = cubeId, message = message))
                }
            }

        }
        // Reads the "global" settings section; a successful reply text is parsed as AlarmingData.
        sendMessageToCube(cubeId, CubeMessageConverter.getSettings("global"), callback)
    }
}

fun PetcRepositorySync.setAlarmData(cubeId: Long, alarmingData: AlarmingData): Single<AlarmingData> {
    return Single.create { single ->
        val callback = object : BasePetcRepositorySyncCallback() {

            override fun onEvent(status: PetcRepositorySync.Status, cubeId: Long, message: String?) {
                if (PetcRepositorySync.Status.SUCCESS == status) {
                    if (TextUtils.isEmpty(message)) {
                        single.onError(MalformedResultException("Malformed message($message) for AlarmingData"))
                    } else {
                        // The !! cannot throw here because the empty check above already excluded
                        // null.
                        single.onSuccess(CubeMessageConverter.parseAlarmingData(message!!))
                    }
                } else {
                    single.onError(PetcRepositorySyncException(status = status, cubeId = cubeId, message = message))
                }
            }

        }
        // The Single emits the AlarmingData parsed from the cube's reply, not the value passed in.
        sendMessageToCube(cubeId, CubeMessageConverter.setSettings("global", alarmingData), callback)
    }
}
