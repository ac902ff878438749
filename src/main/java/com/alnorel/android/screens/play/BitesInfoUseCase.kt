/*
 * Streams bites information for one cube through UseCase2. setCubeId must be called before each
 * execution. Building the observable consumes the stored id and resets it to -1, so a second build
 * without a new id fails validation.
 */
package com.alnorel.android.screens.play

import androidx.annotation.IntRange
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.petc.api.PetcRepository
import com.alnorel.android.petc.binding.entity.bites.BitesInfo
import com.alnorel.android.screens.rx.UseCase2

class BitesInfoUseCase(
    private val petcRepository: PetcRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : UseCase2<Optional<BitesInfo>>(threadExecutor, postExecutionThread) {

    // -1 marks that no cube id has been set yet
    private var pendingCubeId: Long = -1L

    /**
     * For example, after setCubeId(7) the first build listens to cube 7. The next build sees -1
     * and throws IllegalArgumentException.
     */
    override fun buildUseCaseObservable(): Observable<Optional<BitesInfo>> {
        val cubeId = validateCubeId(pendingCubeId)
        pendingCubeId = -1L
        return petcRepository.listenBitesInfo(cubeId)
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        pendingCubeId = validateCubeId(cubeId)
    }

    /**
     * Shared by setCubeId and the build step, so zero, negative ids and the -1 marker are all
     * rejected.
     */
    private fun validateCubeId(cubeId: Long): Long {
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        return cubeId
    }
}
