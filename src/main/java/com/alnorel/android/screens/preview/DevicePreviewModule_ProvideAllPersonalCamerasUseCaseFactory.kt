/*
 * Dagger factory that builds an AllPersonalCamerasUseCase from seven providers plus two RxJava
 * schedulers. The constructor takes plain parameters, and the init block copies each one into the
 * field of the same name. get() reads every provider again on each call and hands the results,
 * with the schedulers, to the use case constructor in an order that differs from the parameter
 * list. Whether the repositories are shared between calls depends on how the providers are scoped,
 * not on this class.
 */
package com.alnorel.android.screens.preview

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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

/**
 * The parameters are not properties; they are only reachable through the fields filled in the init
 * block.
 */
class DevicePreviewModule_ProvideAllPersonalCamerasUseCaseFactory(familyMembersRepositoryProvider: Provider<CubeFamilyMembersRepository>, personalCubeRepositoryProvider: Provider<CubeRepository>, cubeModelMapperProvider: Provider<Mapper<Cube, CubeModel>>, userProfileRepositoryProvider: Provider<UserProfileRepository>, careRepositoryProvider: Provider<CareRepository>, alexaRepositoryProvider: Provider<AlexaRepository>, newFeaturesIndicatorRepositoryProvider: Provider<NewFeaturesIndicatorRepository>) : Factory<AllPersonalCamerasUseCase> {
    private val personalCubeRepositoryProvider: Provider<CubeRepository>
    private val cubeModelMapperProvider: Provider<Mapper<Cube, CubeModel>>
    private val userProfileRepositoryProvider: Provider<UserProfileRepository>
    private val careRepositoryProvider: Provider<CareRepository>
    private val familyMembersRepositoryProvider: Provider<CubeFamilyMembersRepository>
    private val alexaRepositoryProvider: Provider<AlexaRepository>
    private val newFeaturesIndicatorRepositoryProvider: Provider<NewFeaturesIndicatorRepository>
    /**
     * Each call builds a new use case, so unscoped bindings yield fresh repository instances every
     * time.
     */
    override fun get(): AllPersonalCamerasUseCase {
        // Schedulers.io() is read once and goes to the use case; the main thread comes from
        // AndroidSchedulers.mainThread().
        val ioScheduler = Schedulers.io()
        // The order is positional: care, Alexa, cube repository, mapper, user profile, family
        // members, new features, then the io scheduler ahead of the main-thread one; it must
        // follow the constructor exactly.
        return AllPersonalCamerasUseCase(careRepositoryProvider.get(), alexaRepositoryProvider.get(), personalCubeRepositoryProvider.get(), cubeModelMapperProvider.get(), userProfileRepositoryProvider.get(), familyMembersRepositoryProvider.get(), newFeaturesIndicatorRepositoryProvider.get(), ioScheduler, AndroidSchedulers.mainThread())
    }

    /**
     * Kotlin requires the vals declared without initialisers above to be assigned here, and every
     * one of them is set from its same-named parameter.
     */
    init {
        this.personalCubeRepositoryProvider = personalCubeRepositoryProvider
        this.cubeModelMapperProvider = cubeModelMapperProvider
        this.userProfileRepositoryProvider = userProfileRepositoryProvider
        this.careRepositoryProvider = careRepositoryProvider
        this.familyMembersRepositoryProvider = familyMembersRepositoryProvider
        this.alexaRepositoryProvider = alexaRepositoryProvider
        this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider
    }
}
