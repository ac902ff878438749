/*
 * Wires the motion zone configuration screen together. A CubeRepositoryImpl is built from
 * PrivateApi, SharedPreferences and Gson. CubeUseCase wraps that repository with a
 * Cube-to-CubeModel mapper and two RxJava schedulers. MotionZoneConfigurationInteractor is built
 * from CareRepository and a Preferences DataStore. The view model receives the interactor, the use
 * case, onboarding and analytics helpers, the new-features repository and the selected cube id.
 * Each provider is annotated @PerFragment.
 */
package com.alnorel.android.play.fragments.motionzone

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.profile.settings.ptt.CubeId

object MotionZoneConfigurationModule {

    @PerFragment
    fun provideMotionZoneConfigurationViewModel(
        motionZoneConfigurationInteractor: MotionZoneConfigurationInteractor,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        cubeUseCase: CubeUseCase,
        mixpanelEventTracker: MixpanelEventTracker,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
        @CubeId cubeId: Long
    ): MotionZoneConfigurationViewModel = MotionZoneConfigurationViewModel(
        motionZoneConfigurationInteractor,
        onboardingTrackerActionInteractor,
        cubeUseCase,
        mixpanelEventTracker,
        newFeaturesIndicatorRepository,
        cubeId
    )

    @PerFragment
    fun provideCubeRepository(
        privateApi: PrivateApi,
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): CubeRepository = CubeRepositoryImpl(privateApi, sharedPreferences, gson)

    /**
     * Schedulers.io() is passed before AndroidSchedulers.mainThread(), matching CubeUseCase's
     * parameter order, so swapping them would run work and delivery on the wrong threads.
     */
    @PerFragment
    fun provideCubeUseCase(
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>
    ): CubeUseCase = CubeUseCase(cubeRepository, cubeModelMapper, Schedulers.io(), AndroidSchedulers.mainThread())

    /**
     * The DataStore<Preferences> is injected from outside, so the interactor shares whatever
     * instance the graph supplies.
     */
    @PerFragment
    fun provideMotionZoneConfigurationInteractor(
        careRepository: CareRepository,
        dataStore: DataStore<Preferences>
    ): MotionZoneConfigurationInteractor = MotionZoneConfigurationInteractor(careRepository, dataStore)

}
