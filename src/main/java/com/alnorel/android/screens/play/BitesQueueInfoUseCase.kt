/*
 * Emits bites information for one cube. It merges a live queue listener with a subject that
 * carries errors from a one-shot queue request. setCubeId must precede each build, which consumes
 * the pending id. Empty optionals are filtered out, so subscribers only see present BitesInfo
 * values. dispose completes the subject and cancels the request.
 */
package com.alnorel.android.screens.play

import androidx.annotation.IntRange
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.petc.api.PetcRepository
import com.alnorel.android.petc.binding.entity.bites.BitesInfo
import com.alnorel.android.screens.rx.UseCase2

class BitesQueueInfoUseCase(
    private val petcRepository: PetcRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : UseCase2<BitesInfo>(threadExecutor, postExecutionThread) {

    /**
     * The one-shot request started on subscription; it is kept so dispose can cancel it.
     */
    private var queueSubscription: Disposable? = null
    private var bitesInfoSubject: PublishSubject<BitesInfo>? = null
    /**
     * Null means no id is pending, either never set or already consumed by a build.
     */
    private var pendingCubeId: Long? = null

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        pendingCubeId = validateCubeId(cubeId)
    }

    /**
     * Takes a nullable value so the pending id can be checked directly; null and values below 1
     * both throw.
     */
    private fun validateCubeId(cubeId: Long?): Long {
        if (cubeId == null || cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        return cubeId
    }

    override fun buildUseCaseObservable(): Observable<BitesInfo> {
        val cubeId = validateCubeId(pendingCubeId)
        pendingCubeId = null
        // A fresh subject is created per build. Building again replaces the field, so
        // releaseResources only reaches the latest one.
        bitesInfoSubject = PublishSubject.create()

        // A null at any step of info, deviceInfo or bitesInfo becomes an empty optional, which the
        // filter drops. The request's success value is ignored. Its error goes into the subject
        // and ends the merged stream with that error.
        return petcRepository.listenQueueInfo(cubeId)
            .map { it.info?.deviceInfo?.bitesInfo.toOptional() }
            .mergeWith(
                requireNotNull(bitesInfoSubject)
                    .hide()
                    .map { it.toOptional() }
            )
            .doOnSubscribe {
                // One-shot queue request; its errors are forwarded into the merged stream
                queueSubscription = petcRepository.getQueueInfo(cubeId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { bitesInfoSubject?.onError(it) })
            }
            .filter { it is Some }
            .map { requireNotNull(it.unwrap()) }
    }

    /**
     * Completes the subject and cancels the pending request after the base disposal.
     */
    override fun dispose() {
        super.dispose()
        releaseResources()
    }

    private fun releaseResources() {
        bitesInfoSubject?.run {
            onComplete()
            bitesInfoSubject = null
        }
        queueSubscription?.run {
            dispose()
            queueSubscription = null
        }
    }
}
