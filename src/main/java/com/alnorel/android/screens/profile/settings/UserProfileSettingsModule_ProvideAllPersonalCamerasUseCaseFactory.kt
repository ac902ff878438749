/*
 * Builds an AllPersonalCamerasUseCase from seven providers (repositories plus a Cube-to-CubeModel
 * mapper), then adds RxJava's io scheduler and the Android main-thread scheduler. Each get() asks
 * every provider again, so whether instances are shared depends on how those providers are scoped.
 */
package com.alnorel.android.screens.profile.settings

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase

/**
 * familyMembersRepositoryProvider is a plain constructor parameter and is stored through the
 * explicit field below; the other six parameters become fields directly.
 */
class UserProfileSettingsModule_ProvideAllPersonalCamerasUseCaseFactory(familyMembersRepositoryProvider: Provider<CubeFamilyMembersRepository>, @JvmField val cubeRepositoryProvider: Provider<CubeRepository>, @JvmField val cubeModelMapperProvider: Provider<Mapper<Cube, CubeModel>>, @JvmField val userProfileRepositoryProvider: Provider<UserProfileRepository>, @JvmField val careRepositoryProvider: Provider<CareRepository>, @JvmField val alexaRepositoryProvider: Provider<AlexaRepository>, @JvmField val newFeaturesIndicatorRepositoryProvider: Provider<NewFeaturesIndicatorRepository>) : Factory<AllPersonalCamerasUseCase> {
    @JvmField
    val familyMembersRepositoryProvider: Provider<CubeFamilyMembersRepository> = familyMembersRepositoryProvider

    override fun get(): AllPersonalCamerasUseCase {
        // Providers are read in the order of the use case's arguments, not the order of the
        // constructor parameters, so familyMembersRepository is taken fifth.
        val personalCubeRepository = this.cubeRepositoryProvider.get()
        val cubeModelMapper = this.cubeModelMapperProvider.get()
        val userProfileRepository = this.userProfileRepositoryProvider.get()
        val careRepository = this.careRepositoryProvider.get()
        val familyMembersRepository = this.familyMembersRepositoryProvider.get()
        val alexaRepository = this.alexaRepositoryProvider.get()
        val newFeaturesIndicatorRepository = this.newFeaturesIndicatorRepositoryProvider.get()
        // Both schedulers have the Scheduler type, so the io scheduler must stay eighth and the
        // main thread ninth; swapping them would still compile.
        val threadExecutor = Schedulers.io()
        return AllPersonalCamerasUseCase(personalCubeRepository, cubeModelMapper, userProfileRepository, careRepository, familyMembersRepository, alexaRepository, newFeaturesIndicatorRepository, threadExecutor, AndroidSchedulers.mainThread())
    }
}
