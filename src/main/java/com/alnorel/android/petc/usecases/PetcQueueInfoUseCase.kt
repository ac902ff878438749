/*
 * Tracks a set of cube ids and polls queue info for them, exposing only repository results whose
 * cube id is still tracked. Adding a new id requests its info at once. Resume starts a poller
 * whose ticks, observed on the Android main thread, refresh every tracked id in one batch. Pause
 * disposes that subscription. Release also frees the repository and drops the disposable.
 */
package com.alnorel.android.petc.usecases

import androidx.annotation.IntRange
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.screens.rx.UseCase2
import java.util.Collections
import java.util.HashSet

private const val LOG_TAG = "PetcQueueInfoUseCase"

class PetcQueueInfoUseCase(
    private val queueInfoRepository: QueueInfoRepository,
    private val poller: Poller,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
) : UseCase2<QueueInfoWrapper>(threadExecutor, postExecutionThread) {

    /**
     * Null before the first resume and after release; disposed but non-null after pause.
     */
    @Volatile
    private var pollerDisposable: Disposable? = null
    /**
     * A synchronized set, because the result filter and the poller ticks read it outside this
     * class's own lock.
     */
    private val cubeIdSet = Collections.synchronizedSet(
        HashSet<Long>()
    )

    private fun createPollingSubscription() {
        // A null or disposed subscription gets a new one. A live one only triggers an immediate
        // refresh, so repeated resume calls do not stack pollers.
        if (pollerDisposable?.isDisposed?.not() != true) {
            pollerDisposable = poller
                .observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateStatuses() },
                    { error -> PlottLogger.instance.errorLazy(LOG_TAG, error) { "Fail to update petc status" } }
                )
        } else {
            updateStatuses()
        }
    }

    private fun updateStatuses() {
        PlottLogger.instance.debug(LOG_TAG) { "updateStatuses()" }
        // An empty set skips the repository call entirely.
        if (cubeIdSet.isNotEmpty()) {
            queueInfoRepository.getQueueInfo(cubeIds = cubeIdSet.toList())
        } else {
            PlottLogger.instance.verbose(LOG_TAG) { "Set of cubes for status updating is empty" }
        }
    }

    @Synchronized
    fun addCubeId(@IntRange(from = 1) cubeId: Long) {
        // The annotation is not enforced at runtime, so require throws IllegalArgumentException
        // for ids below 1.
        require(cubeId >= 1) { "Invalid cube id: $cubeId" }
        // add returns false for a duplicate, so only a newly tracked cube triggers an immediate
        // request.
        if (cubeIdSet.add(cubeId)) {
            queueInfoRepository.getQueueInfo(cubeId)
        }
    }

    /**
     * Filtering at delivery time means a removed or cleared id stops passing, even for a reply
     * already in flight.
     */
    override fun buildUseCaseObservable(): Observable<QueueInfoWrapper> {
        return queueInfoRepository
            .getObservable()
            .filter { queueInfoWrapper ->
                cubeIdSet.contains(queueInfoWrapper.cubeId)
            }
    }

    @Synchronized
    fun clear() {
        // Stops requests and results for every cube, but leaves the poller running; its ticks then
        // only log.
        cubeIdSet.clear()
    }

    fun executeObservable(): Observable<QueueInfoWrapper> = buildUseCaseObservable()

    @Synchronized
    fun pause() {
        // Disposes but keeps the reference, so a later resume sees it disposed and subscribes
        // anew.
        pollerDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    @Synchronized
    fun release() {
        queueInfoRepository.release()
        // Unlike pause, this also releases the repository and nulls the reference.
        pollerDisposable?.dispose()
        pollerDisposable = null
    }

    @Synchronized
    fun removeCubeId(@IntRange(from = 1) cubeId: Long) {
        require(cubeId >= 1) { "Invalid cube id: $cubeId" }
        // Removing an absent id is a no-op.
        cubeIdSet.remove(cubeId)
    }

    @Synchronized
    fun resume() {
        createPollingSubscription()
    }

}
