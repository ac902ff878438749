/*
 * Fetches one cube from the repository by id as a Single. setCubeId must be called before each
 * build, because building uses up the stored id and resets it to -1.
 */
package com.alnorel.android.setup.screens.finish

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CubeUseCase constructor(
    private val cubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Cube>(
    threadExecutor, postExecutionThread
) {

    private var cubeId: Long = -1L

    override fun buildUseCaseSingle2(): Single<Cube> {
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        // Copying the id and then resetting it makes a second build without a new setCubeId throw,
        // instead of fetching the old cube again.
        val cubeId = cubeId
        this.cubeId = -1
        return cubeRepository.getCubeById(cubeId)
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        this.cubeId = cubeId
    }
}
