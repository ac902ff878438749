/*
 * Wraps the private Alexa API calls for one cube and keeps volume in the cube's alarm data rather
 * than in the Alexa state. Each method builds one lazy Rx call per cubeId, and nothing runs until
 * it is subscribed. The mute, unmute and listening-sound calls all go through the same
 * changeAlexaState endpoint with different commands.
 */
package com.alnorel.android.core.avs

import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.avs.AlexaActivateCommand
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.core.network.entity.avs.AlexaState
import com.alnorel.android.core.network.entity.avs.ChangeAlexaStateCommand
import com.alnorel.android.core.petc.getSystemVolume
import com.alnorel.android.core.petc.withVolume
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.getAlarmData
import com.alnorel.android.petc.api.repository.setAlarmData

/**
 * Holds no state of its own, so the network API and the alarm data repository are the only sources
 * of truth.
 */
class AlexaNetworkRepository(
    private val api: PrivateApi,
    private val petcRepositorySync: PetcRepositorySync,
) {

    fun setListeningSound(cubeId: Long, listeningSound: Boolean): Completable =
        api.changeAlexaState(cubeId, ChangeAlexaStateCommand.listeningSoundCommand(listeningSound))

    // Volume is stored as a 0..1 fraction in the alarm data and exposed as a 0..100 percentage
    fun getVolume(cubeId: Long): Single<Int> =
        petcRepositorySync.getAlarmData(cubeId)
            .map { it.getSystemVolume() }
            .map { (it * 100).toInt() }

    /**
     * Reads the current alarm data, applies withVolume and writes the result back, so a failed
     * read also fails the write. The division is by a float, so 40 becomes 0.4f rather than
     * truncating to 0. ignoreElement drops whatever setAlarmData returns.
     */
    fun setVolume(cubeId: Long, volume: Int): Completable =
        petcRepositorySync.getAlarmData(cubeId)
            .map { alarm -> alarm.withVolume(volume / 100.0f) }
            .flatMap { petcRepositorySync.setAlarmData(cubeId, it) }
            .ignoreElement()

    /**
     * Only sends the sign-out request and does not re-read the state afterwards.
     */
    fun signOut(cubeId: Long): Completable =
        api.signOutAlexa(cubeId)

    /**
     * The same state command as mute, with the flag set to false.
     */
    fun unmute(cubeId: Long): Completable =
        api.changeAlexaState(cubeId, ChangeAlexaStateCommand.muteCommand(false))

    /**
     * Sends an AlexaActivateCommand that is built without any arguments.
     */
    fun activate(cubeId: Long): Completable =
        api.sendAlexaActivateCommand(cubeId, AlexaActivateCommand())

    fun sendAuthorization(cubeId: Long, authorizationData: AlexaAuthorizationData): Completable =
        api.sendAlexaAuthData(cubeId, authorizationData)

    /**
     * The cast runs inside map, so a payload of another type reaches subscribers as a
     * ClassCastException error instead of a value.
     */
    fun getProductMetadata(cubeId: Long): Single<AlexaProductMetadata> =
        api.getAlexaProductMetadata(cubeId).map { it.data as AlexaProductMetadata }

    /**
     * Uses the same unchecked cast on the response data as getProductMetadata.
     */
    fun getAlexaState(cubeId: Long): Single<AlexaState> =
        api.getAlexaState(cubeId).map { it.data as AlexaState }

    fun mute(cubeId: Long): Completable =
        api.changeAlexaState(cubeId, ChangeAlexaStateCommand.muteCommand(true))

}
