/*
 * Builds the video-quality use cases and their collaborators, one factory function per type, each
 * marked @PerActivity. Several functions take as parameters the types that other functions here
 * return. The ResolutionsWeightRepository from provideResolutionsWeightRepository feeds the
 * allowability use case and both weight-update use cases. The bandwidth sampler and connection
 * class manager feed createConnectionQualityUseCase. provideVideoQualityUseCase sits at the end of
 * that chain and takes the statistics, network-analyzer, allowability, downscale-weight and
 * connection-quality use cases together with configuration, mapping and remote-config objects.
 */
package com.alnorel.android.videoquality

import android.content.Context
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.DeviceBandwidthSampler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.FrameCounter
import com.symetec.RtcpStatisticProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MediaVideoModeToVideoParametersMapperQualifier
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode
import com.alnorel.android.repositories.ResolutionsWeightRepository
import com.alnorel.android.repositories.ResolutionsWeightRepositoryImpl
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper

/**
 * A stateless object, so every call to a function here builds a new instance, except the two
 * functions that return library singletons.
 */
object VideoQualityModule {

    @PerActivity
    fun createCollectStatisticsUseCase(rtcpStatisticProvider: RtcpStatisticProvider): CollectStatisticsUseCase {
        // Built through the nested Factory rather than a constructor; createNetworkAnalyzerUseCase
        // also takes an RtcpStatisticProvider.
        return CollectStatisticsUseCase.Factory.create(rtcpStatisticProvider)
    }

    @PerActivity
    fun provideConnectionClassManager(): ConnectionClassManager = ConnectionClassManager.getInstance()

    @PerActivity
    fun createConnectionQualityUseCase(
            deviceBandwidthSampler: DeviceBandwidthSampler,
            connectionClassManager: ConnectionClassManager
    ): ConnectionQualityUseCase {
        // The sampler gathers bandwidth samples and the manager classifies them; both come from
        // the provider functions in this object.
        return ConnectionQualityUseCaseImpl(deviceBandwidthSampler, connectionClassManager)
    }

    @PerActivity
    fun provideDeviceBandwidthSampler(): DeviceBandwidthSampler = DeviceBandwidthSampler.getInstance()

    @PerActivity
    fun createIsAllowableVideoModeUseCase(
            resolutionsWeightRepository: ResolutionsWeightRepository
    ): IsAllowableVideoModeUseCase {
        // Shares the ResolutionsWeightRepository type with the two weight-update use cases built
        // below.
        return IsAllowableVideoModeUseCaseImpl(resolutionsWeightRepository)
    }

    @PerActivity
    fun createNetworkAnalyzerUseCase(rtcpStatisticProvider: RtcpStatisticProvider): NetworkAnalyzerUseCase {
        return NetworkAnalyzerUseCaseImpl(rtcpStatisticProvider)
    }

    @PerActivity
    fun createUpdateVideoModesWeightsOnNewGameSessionUseCase(
            resolutionsWeightRepository: ResolutionsWeightRepository
    ): UpdateVideoModesWeightsOnNewGameSessionUseCase {
        // The io and mainThread values come straight from Schedulers.io() and AndroidSchedulers.mainThread() here rather than from
        // parameters, so they cannot be swapped through the graph.
        val io = Schedulers.io()
        val mainThread = AndroidSchedulers.mainThread()
        // The repository comes first, then the io scheduler, then the main-thread scheduler,
        // passed by position.
        return UpdateVideoModesWeightsOnNewGameSessionUseCase(resolutionsWeightRepository, io, mainThread)
    }

    @PerActivity
    fun createUpdateVideoParametersWeightOnDownscaleUseCase(
            resolutionsWeightRepository: ResolutionsWeightRepository
    ): UpdateVideoParametersWeightOnDownscaleUseCase {
        // Takes the same repository type as the allowability check and the new-game-session weight
        // update.
        return UpdateVideoParametersWeightOnDownscaleUseCaseImpl(resolutionsWeightRepository)
    }

    @PerActivity
    fun provideResolutionsWeightRepository(
            context: Context
    ): ResolutionsWeightRepository {
        // This is the only provider here that needs a Context; its result is the dependency of
        // three use cases in this object.
        return ResolutionsWeightRepositoryImpl(context)
    }

    @PerActivity
    fun provideVideoQualityConfiguration(): VideoQualityConfiguration {
        // Built by a no-argument create(), so this configuration does not depend on
        // ApplicationConfig or remote config at construction.
        return VideoQualityConfiguration.create()
    }

    @PerActivity
    fun provideVideoQualityStatistUseCase(): VideoQualityStatistUseCase = VideoQualityStatistUseCaseImpl()

    /**
     * The qualifier annotation picks which Mapper of MediaVideoMode to VideoParameters is
     * injected. cube is the last parameter but goes into the constructor ahead of
     * firebaseRemoteConfig and gson, so a reordering of the parameters here must not be copied
     * into the call.
     */
    @PerActivity
    fun provideVideoQualityUseCase(
            videoQualityStatistUseCase: VideoQualityStatistUseCase,
            networkAnalyzerUseCase: NetworkAnalyzerUseCase,
            isAllowableVideoModeUseCase: IsAllowableVideoModeUseCase,
            updateVideoParametersWeightOnDownscaleUseCase: UpdateVideoParametersWeightOnDownscaleUseCase,
            connectionQualityUseCase: ConnectionQualityUseCase,
            frameCounter: FrameCounter,
            resolutionHelper: ResolutionHelper,
            videoQualityConfiguration: VideoQualityConfiguration,
            @MediaVideoModeToVideoParametersMapperQualifier mediaVideoModeToVideoParametersMapper: Mapper<MediaVideoMode, VideoParameters>,
            applicationConfig: ApplicationConfig,
            firebaseRemoteConfig: FirebaseRemoteConfig,
            gson: Gson,
            cube: Cube
    ): VideoQualityUseCase {
        // Java constructors take no named arguments, so these follow the constructor's order:
        // applicationConfig comes before videoQualityConfiguration there.
        return VideoQualityUseCaseImpl(
                videoQualityStatistUseCase,
                networkAnalyzerUseCase,
                isAllowableVideoModeUseCase,
                updateVideoParametersWeightOnDownscaleUseCase,
                connectionQualityUseCase,
                frameCounter,
                resolutionHelper,
                applicationConfig,
                videoQualityConfiguration,
                mediaVideoModeToVideoParametersMapper,
                cube,
                firebaseRemoteConfig,
                gson
        )
    }
}
