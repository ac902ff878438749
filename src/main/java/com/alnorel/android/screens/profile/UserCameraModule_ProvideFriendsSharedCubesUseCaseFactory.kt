/*
 * Creates a FriendsSharedCubesUseCase from the friends-shared-cubes repository and the
 * Cube-to-CubeModel mapper, adding Schedulers.io() and the Android main-thread scheduler; each
 * get() resolves both providers again.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.FriendsSharedCubesRepository
import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class UserCameraModule_ProvideFriendsSharedCubesUseCaseFactory(
    private val friendsSharedCubesRepository: Provider<FriendsSharedCubesRepository>,
    private val cubeModelMapper: Provider<Mapper<Cube, CubeModel>>
) : Factory<FriendsSharedCubesUseCase> {
    /**
     * The schedulers are fixed here rather than injected, so every instance gets io first and the
     * main thread second.
     */
    override fun get(): FriendsSharedCubesUseCase =
        FriendsSharedCubesUseCase(
            friendsSharedCubesRepository.get(),
            cubeModelMapper.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
