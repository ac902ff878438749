/*
 * Supplies the constructions behind the application graph: each provider takes its collaborators
 * as parameters and wraps them in a concrete implementation returned as a domain interface. Shared
 * pieces such as PrivateApi, Gson, SharedPreferences and FirebaseRemoteConfig come in from
 * elsewhere in the graph and are not built here. provideAllPersonalCamerasUseCase sits on top of
 * the others, consuming repositories that the providers here produce. All other providers carry
 * the PerApplication annotation.
 */
package com.alnorel.android

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.MixpanelEventTrackerImpl
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerApplication
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepositoryImpl
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.pets.data.PetApi
import com.alnorel.android.screens.pets.data.PetRepositoryImpl
import com.alnorel.android.screens.pets.data.mapper.PetMapper
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.profile.data.UserProfileRepositoryImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.schedulers.Schedulers

object AlnorelApplicationModule {

    /**
     * Analytics calls go through MixpanelEventTrackerImpl, which wraps the MixpanelAPI instance
     * taken from the graph.
     */
    @PerApplication
    fun provideMixpanelEventTracker(
        mixpanelApi: MixpanelAPI
    ): MixpanelEventTracker {
        return MixpanelEventTrackerImpl(mixpanelApi)
    }

    /**
     * Receives the graph's shared SharedPreferences and Gson, so its stored data lives in the same
     * preferences as other users of that instance.
     */
    @PerApplication
    fun provideCubeRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        gson: Gson
    ): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    @PerApplication
    fun provideCubeFamilyMembersRepository(
        privateApi: PrivateApi
    ): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(privateApi)
    }

    /**
     * The profile repository combines network access with the cache manager and remote config
     * values.
     */
    @PerApplication
    fun provideUserProfileRepository(
        privateApi: PrivateApi,
        cacheManager: CacheManager,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): UserProfileRepository {
        return UserProfileRepositoryImpl(privateApi, cacheManager, firebaseRemoteConfig)
    }

    @PerApplication
    fun provideNewFeaturesIndicatorRepository(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        context: Context,
        gson: Gson
    ): NewFeaturesIndicatorRepository {
        // Opens a dedicated private preferences file by name, so indicator entries stay apart from
        // the shared preferences; changing the name would make the repository start from an empty
        // file.
        val preferences = context.getSharedPreferences(
            "com.alnorel.android.new_features_indicator_preferences",
            Context.MODE_PRIVATE
        )
        return NewFeaturesIndicatorRepositoryImpl(firebaseRemoteConfig, preferences, gson)
    }

    /**
     * Has no PerApplication annotation, so it is not tied to the application scope the way the
     * providers around it are.
     */
    fun provideAllPersonalCamerasUseCase(
        personalCubeRepository: CubeRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>,
        userProfileRepository: UserProfileRepository,
        careRepository: CareRepository,
        familyMembersRepository: CubeFamilyMembersRepository,
        alexaRepository: AlexaRepository,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository
    ): AllPersonalCamerasUseCase {

        // Work runs on the RxJava io scheduler and results are delivered on the Android main
        // thread; the cube repository parameter is passed on under the name cubeRepository.
        return AllPersonalCamerasUseCase(
            careRepository = careRepository,
            alexaRepository = alexaRepository,
            cubeRepository = personalCubeRepository,
            cubeModelMapper = cubeModelMapper,
            userProfileRepository = userProfileRepository,
            familyMembersRepository = familyMembersRepository,
            newFeaturesIndicatorRepository = newFeaturesIndicatorRepository,
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    /**
     * Pet data comes from PetApi and is converted through PetMapper inside PetRepositoryImpl.
     */
    @PerApplication
    fun providePetRepository(
        petApi: PetApi,
        petMapper: PetMapper
    ): PetRepository = PetRepositoryImpl(
        petApi = petApi,
        petMapper = petMapper
    )

    @PerApplication
    fun provideQueueInfoRepository(superController: SuperController): QueueInfoRepository =
        PetcQueueInfoRepository(superController, 30 * 1000L)
}
