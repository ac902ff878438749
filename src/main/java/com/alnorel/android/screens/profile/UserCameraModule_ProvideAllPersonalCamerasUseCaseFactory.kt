/*
 * Assembles an AllPersonalCamerasUseCase from seven repository and mapper providers plus two
 * RxJava schedulers. Each call to get() pulls a value from every Provider and passes them by
 * position into the use case constructor, so this factory holds no instance of its own.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

/**
 * The constructor parameters are in a different order from the use case's arguments, so get()
 * matches them by name, not by position.
 */
class UserCameraModule_ProvideAllPersonalCamerasUseCaseFactory(
    private val familyMembersRepository: Provider<CubeFamilyMembersRepository>,
    private val personalCubeRepository: Provider<CubeRepository>,
    private val cubeModelMapper: Provider<Mapper<Cube, CubeModel>>,
    private val userProfileRepository: Provider<UserProfileRepository>,
    private val careRepository: Provider<CareRepository>,
    private val alexaRepository: Provider<AlexaRepository>,
    private val newFeaturesIndicatorRepository: Provider<NewFeaturesIndicatorRepository>
) : Factory<AllPersonalCamerasUseCase> {
    /**
     * Arguments run care, Alexa, cube, mapper, profile, family members, new-features indicator,
     * then Schedulers.io() before the main-thread scheduler. Both schedulers have the same
     * Scheduler type, so swapping them would still compile.
     */
    override fun get(): AllPersonalCamerasUseCase =
        AllPersonalCamerasUseCase(
            careRepository.get(),
            alexaRepository.get(),
            personalCubeRepository.get(),
            cubeModelMapper.get(),
            userProfileRepository.get(),
            familyMembersRepository.get(),
            newFeaturesIndicatorRepository.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
