package com.alnorel.android.screens.profile

import com.hl.symetec.FunctionAdapter
import com.hl.symetec.MappedSingle
import com.hl.symetec.PostExecutionThread
import com.hl.symetec.RxSingle
import com.hl.symetec.ThreadExecutor
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.FriendsSharedCubesRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import javax.inject.Inject

class FriendsSharedCubesUseCase @Inject constructor(
    private val friendsSharedCubesRepository: FriendsSharedCubesRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase2<List<CubeModel>>(threadExecutor, postExecutionThread) {

    /**
     * The repository's friendsSharedCubes is read each time the single is built. Each emitted Cube
     * list is converted to CubeModel by cubeModelMapper.
     */
    override fun buildUseCaseSingle(): RxSingle<List<CubeModel>> {
        return MappedSingle(friendsSharedCubesRepository.friendsSharedCubes, FunctionAdapter { cubes ->
            cubeModelMapper.transform(
                cubes
            )
        })
    }
}
