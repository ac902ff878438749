/*
 * Loads one cube by id from CubeRepository and maps it to a CubeModel as a Single. Callers must
 * call setCubeId before each observeCube, because every build consumes the stored id.
 */
package com.alnorel.android.screens.camera.settings

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.rx.SingleUseCase2

class CubeUseCase(
    private val cubeRepository: CubeRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,

    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CubeModel>(threadExecutor, postExecutionThread) {

    /**
     * -1 marks the id as unset; a build in that state throws IllegalArgumentException.
     */
    private var cubeId: Long = -1

    override fun buildUseCaseSingle2(): Single<CubeModel> {
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        // The local copy keeps the requested id for the repository call after the field is reset
        // below.
        val cubeId = cubeId
        // The id is single-use; it has to be set again before the next build.
        this.cubeId = -1
        return cubeRepository.getCubeById(cubeId)
                .map(::mapCube)
    }

    fun observeCube(): Single<CubeModel> {
        return buildUseCaseSingle2()
    }

    private fun mapCube(cube: Cube): CubeModel {
       return cubeModelMapper.transform(cube)
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        }
        this.cubeId = cubeId
    }
}
