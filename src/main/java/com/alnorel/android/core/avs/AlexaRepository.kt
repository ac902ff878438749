/*
 * Defines the per-cube Alexa operations the rest of the app calls, and each is keyed by cubeId.
 */
package com.alnorel.android.core.avs

import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.core.network.entity.avs.AlexaState

interface AlexaRepository {

    fun getProductMetadata(cubeId: Long): Single<AlexaProductMetadata>

    /**
     * Returns an Observable, so callers can keep receiving later state values rather than just
     * one.
     */
    fun observeState2(cubeId: Long): Observable<AlexaState>

    fun getState2(cubeId: Long): Single<AlexaState>

    fun setListeningSound(cubeId: Long, listeningSound: Boolean): Completable

    /**
     * A stream of volume percentages, unlike the single value the network layer returns.
     */
    fun getVolume(cubeId: Long): Observable<Int>

    fun setVolume(cubeId: Long, volume: Int): Completable

    fun signOut(cubeId: Long): Completable

    fun unmute(cubeId: Long): Completable

    /**
     * Takes no authorization data, which is sent separately through sendAuthorization.
     */
    fun activate(cubeId: Long): Completable

    fun sendAuthorization(cubeId: Long, authorizationData: AlexaAuthorizationData): Completable

    fun mute(cubeId: Long): Completable

}
