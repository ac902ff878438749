/*
 * Puts in-memory caches of Alexa state and volume in front of AlexaNetworkRepository. Reads return
 * cached values where possible and start a background network refresh. Commands that change Alexa
 * state finish by re-fetching the state into stateCache, so observers of observeState2 see the
 * result. Volume follows the same pattern through volumeCache, but it is written from the value
 * the caller sent.
 */
package com.alnorel.android.core.avs

import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.alnorel.android.common.old.ChainedException
import com.alnorel.android.common.old.IOUtils
import com.alnorel.android.common.old.cache.RxInMemoryCache
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.core.network.entity.avs.AlexaState

class DefaultAlexaRepository(
        private val networkRepository: AlexaNetworkRepository,
) : AlexaRepository {

    /**
     * Latest AlexaState per cubeId. It is filled by getState2 on a miss and by every
     * updateStateFromNetwork2 call.
     */
    private val stateCache = RxInMemoryCache<Long, AlexaState>()
    /**
     * Latest volume percentage per cubeId, on the same 0..100 scale as the network repository.
     */
    private val volumeCache = RxInMemoryCache<Long, Int>()

    override fun getProductMetadata(cubeId: Long): Single<AlexaProductMetadata> =
            networkRepository.getProductMetadata(cubeId)

    // A cached state is returned at once while a fresh one is fetched in the background
    override fun getState2(cubeId: Long): Single<AlexaState> =
            if (stateCache.contains(cubeId)) {
                // Fire-and-forget refresh: its errors go only to reportIfNotNetworkException and
                // never reach the caller of getState2.
                updateStateFromNetwork2(cubeId)
                        .subscribe(
                                {},
                                { e ->
                                    IOUtils.reportIfNotNetworkException(
                                            ChainedException("getState($cubeId) failed to updateStateFromNetwork()", e)
                                    )
                                }
                        )
                // getLatest runs when getState2 is called, just after the refresh is subscribed,
                // so it usually holds the state from before that refresh.
                Single.just(stateCache.getLatest(cubeId))
            } else {
                // On a cache miss, network errors go to the caller, and a success fills the cache
                // so later calls take the cached branch.
                networkRepository.getAlexaState(cubeId)
                        .doOnSuccess { stateCache.put(cubeId, it) }
            }

    override fun observeState2(cubeId: Long): Observable<AlexaState> {
        // subscribeOn moves the refresh onto the IO scheduler so observeState2 returns at once.
        // Failures are only reported.
        updateStateFromNetwork2(cubeId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {},
                        { e ->
                            IOUtils.reportIfNotNetworkException(
                                    ChainedException("observeState($cubeId) failed to updateStateFromNetwork()", e)
                            )
                        }
                )
        // The refresh writes into this same cache, so its result reaches subscribers through this
        // stream.
        return stateCache.observe(cubeId)
    }

    /**
     * andThen re-fetches the state only after the command completes, and a failed re-fetch also
     * fails the returned Completable.
     */
    override fun setListeningSound(cubeId: Long, listeningSound: Boolean) =
            networkRepository.setListeningSound(cubeId, listeningSound)
                    .andThen(updateStateFromNetwork2(cubeId))

    override fun getVolume(cubeId: Long): Observable<Int> {
        // The network branch emits no items and only writes volumeCache. onErrorComplete swallows
        // its failures, so subscribers still get the cached values after an error.
        return Observable.merge(
                networkRepository.getVolume(cubeId)
                        .doOnSuccess { volumeCache.put(cubeId, it) }
                        .ignoreElement()
                        .onErrorComplete()
                        .toObservable(),
                volumeCache.observe(cubeId)
        )

    }

    /**
     * The cache is updated only after the alarm data write succeeds, and it stores the caller's
     * percentage, for example 40, unchanged.
     */
    override fun setVolume(cubeId: Long, volume: Int): Completable =
            networkRepository.setVolume(cubeId, volume).doOnComplete { volumeCache.put(cubeId, volume) }

    override fun signOut(cubeId: Long): Completable =
            networkRepository.signOut(cubeId).andThen(updateStateFromNetwork2(cubeId))

    override fun unmute(cubeId: Long): Completable =
            networkRepository.unmute(cubeId).andThen(updateStateFromNetwork2(cubeId))

    /**
     * Unlike the other commands, activate does not refresh stateCache afterwards.
     */
    override fun activate(cubeId: Long): Completable = networkRepository.activate(cubeId)

    override fun sendAuthorization(cubeId: Long, authorizationData: AlexaAuthorizationData): Completable =
            networkRepository.sendAuthorization(cubeId, authorizationData).andThen(updateStateFromNetwork2(cubeId))

    override fun mute(cubeId: Long): Completable =
            networkRepository.mute(cubeId).andThen(updateStateFromNetwork2(cubeId))

    /**
     * Shared by every refresh path. The fetched state goes into stateCache, the value is then
     * dropped, and only completion or error reaches the subscriber.
     */
    private fun updateStateFromNetwork2(cubeId: Long): Completable =
            networkRepository.getAlexaState(cubeId)
                    .doOnSuccess { stateCache.put(cubeId, it) }
                    .toCompletable()
}
