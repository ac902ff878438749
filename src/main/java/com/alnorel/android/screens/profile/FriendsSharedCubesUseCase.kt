/*
 * Loads the cubes that friends have shared from FriendsSharedCubesRepository and maps them to a
 * CubeModel list inside a SingleUseCase2 that receives both schedulers.
 */
package com.alnorel.android.screens.profile

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.FriendsSharedCubesRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import javax.inject.Inject

class FriendsSharedCubesUseCase @Inject constructor(
    private val friendsSharedCubesRepository: FriendsSharedCubesRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<List<CubeModel>>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<List<CubeModel>> {
        // SingleMap is the operator behind Single.map, built here directly. filterIsInstance<Cube>
        // drops null entries, so [a, null, b] reaches the mapper as [a, b]. Repository errors pass
        // through unmapped, and an exception from the mapper becomes the Single's error.
        return SingleMap(friendsSharedCubesRepository.getFriendsSharedCubes(), Function { cubes ->
            cubeModelMapper.transform(
                cubes.filterIsInstance<Cube>()
            )
        })
    }
}
