/*
 * Provides the objects behind the auto-shoot settings screen: a CubeRepository, two use cases for
 * cube settings, an error handler and the presenter that ties them together. Every provider is
 * @PerActivity, so within one component the repository built here is the same instance both use
 * cases receive. Context, SharedPreferences, Gson, PrivateApi, AudioSettingsRepository and the
 * qualified mappers are not provided in this module, so they have to come from the component's
 * dependencies.
 */
package com.alnorel.android.screens.camera.settings.autoshoot

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.AutoshootScheduleItemMapperQualifier
import com.alnorel.android.model.AutoshootScheduleItemModel
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import com.alnorel.android.screens.sharing.CubeSettingsUseCase
import dagger.Module
import dagger.Provides

@Module
object AutoShootSettingsModule {

    @PerActivity
    @Provides
    fun provideCubeRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        gson: Gson
    ): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    /**
     * The qualifiers select which Mapper binding is injected; the schedule-item mapper converts
     * from model to network entity, the reverse of the settings mapper. Both use cases get
     * Schedulers.io() as the thread executor and the Android main thread as the post-execution
     * scheduler.
     */
    @PerActivity
    @Provides
    fun provideUpdateAutoShootSettingsUseCase(
        cubeRepository: CubeRepository,
        @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
        @AutoshootScheduleItemMapperQualifier scheduleItemMapper: Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>
    ): UpdateAutoShootSettingsUseCase = UpdateAutoShootSettingsUseCase(
        cubeRepository,
        cubeSettingsModelMapper,
        scheduleItemMapper,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )

    @PerActivity
    @Provides
    fun provideCubeSettingsUseCase(
        cubeRepository: CubeRepository,
        audioSettingsRepository: AudioSettingsRepository,
        @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): CubeSettingsUseCase = CubeSettingsUseCase(
        cubeRepository,
        audioSettingsRepository,
        cubeSettingsModelMapper,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )

    @PerActivity
    @Provides
    fun provideErrorHandler(
        context: Context,
        gson: Gson
    ): AutoShootSettingsErrorHandler {
        return AutoShootSettingsErrorHandler(
            gson,
            context
        )
    }

    /**
     * Bound to the contract interface, so the activity depends only on
     * AutoShootSettingsContract.Presenter and receives this single activity-scoped instance.
     */
    @PerActivity
    @Provides
    fun providePresenter(
        context: Context,
        cubeSettingsUseCase: CubeSettingsUseCase,
        updateAutoShootSettingsUseCase: UpdateAutoShootSettingsUseCase,
        autoShootSettingsErrorHandler: AutoShootSettingsErrorHandler
    ): AutoShootSettingsContract.Presenter {
        return AutoShootSettingsPresenter(
            context,
            cubeSettingsUseCase,
            updateAutoShootSettingsUseCase,
            autoShootSettingsErrorHandler
        )
    }
}
