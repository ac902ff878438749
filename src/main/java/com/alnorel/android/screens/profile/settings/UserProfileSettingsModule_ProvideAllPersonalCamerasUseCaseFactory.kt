package com.alnorel.android.screens.profile.settings

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.hl.symetec.ui0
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
 * Each get() builds a new AllPersonalCamerasUseCase and pulls every dependency from its provider
 * at that call, so nothing is cached here.
 */
class UserProfileSettingsModule_ProvideAllPersonalCamerasUseCaseFactory(familyMembersRepositoryProvider: hy5<CubeFamilyMembersRepository>, @JvmField val cubeRepositoryProvider: iy5<CubeRepository>, @JvmField val cubeModelMapperProvider: iy5<Mapper<Cube, CubeModel>>, @JvmField val userProfileRepositoryProvider: iy5<UserProfileRepository>, @JvmField val careRepositoryProvider: iy5<CareRepository>, @JvmField val alexaRepositoryProvider: iy5<AlexaRepository>, @JvmField val newFeaturesIndicatorRepositoryProvider: iy5<NewFeaturesIndicatorRepository>) : bj2<AllPersonalCamerasUseCase> {
    /**
     * The constructor takes an hy5 but the field is typed iy5; this compiles only because hy5 is a
     * subtype of iy5.
     */
    @JvmField
    val familyMembersRepositoryProvider: iy5<CubeFamilyMembersRepository> = familyMembersRepositoryProvider

    override fun get(): AllPersonalCamerasUseCase {
        val personalCubeRepository = this.cubeRepositoryProvider.get()
        val cubeModelMapper = this.cubeModelMapperProvider.get()
        val userProfileRepository = this.userProfileRepositoryProvider.get()
        val careRepository = this.careRepositoryProvider.get()
        val familyMembersRepository = this.familyMembersRepositoryProvider.get()
        val alexaRepository = this.alexaRepositoryProvider.get()
        val newFeaturesIndicatorRepository = this.newFeaturesIndicatorRepositoryProvider.get()
        // This one threadExecutor value is passed directly and also into ui0.a, so the last two
        // constructor arguments come from the same source.
        val threadExecutor = kl6.b
        return AllPersonalCamerasUseCase(personalCubeRepository, cubeModelMapper, userProfileRepository, careRepository, familyMembersRepository, alexaRepository, newFeaturesIndicatorRepository, threadExecutor, ui0.a(threadExecutor, "io(...)", "mainThread(...)"))
    }
}
