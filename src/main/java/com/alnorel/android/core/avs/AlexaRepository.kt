package com.alnorel.android.core.avs

import com.symetec.BooleanFlow
import com.symetec.PendingWriteOperation
import com.symetec.SmartFiltersFlow
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.core.network.entity.avs.AlexaState

/**
 * Alexa operations for one cube, keyed by cubeId.
 */
interface AlexaRepository {

    fun getProductMetadata(cubeId: Long): SmartFiltersFlow<AlexaProductMetadata>

    /**
     * Observe and get differ: observe streams later state changes, while get gives a single value.
     */
    fun observeState2(cubeId: Long): BooleanFlow<AlexaState>

    fun getState2(cubeId: Long): SmartFiltersFlow<AlexaState>

    fun setListeningSound(cubeId: Long, listeningSound: Boolean): PendingWriteOperation

    /**
     * Volume is a 0..100 percentage and comes as a stream, not a single value.
     */
    fun getVolume(cubeId: Long): BooleanFlow<Int>

    fun setVolume(cubeId: Long, volume: Int): PendingWriteOperation

    fun signOut(cubeId: Long): PendingWriteOperation

    fun unmute(cubeId: Long): PendingWriteOperation

    fun activate(cubeId: Long): PendingWriteOperation

    fun sendAuthorization(cubeId: Long, authorizationData: AlexaAuthorizationData): PendingWriteOperation

    fun mute(cubeId: Long): PendingWriteOperation

}
