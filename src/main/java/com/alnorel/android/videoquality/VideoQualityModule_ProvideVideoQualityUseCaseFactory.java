/*
 * Dagger factory for VideoQualityUseCase with the widest set of dependencies here: thirteen
 * providers covering the statistics, network analysis, mode allowance, downscale weight and
 * connection quality use cases, plus a FrameCounter, ResolutionHelper, configuration, mode mapper,
 * application config, remote config, Gson and Cube. Nothing is resolved at construction. Each
 * get() queries every provider once, in field order, and hands the results to the module's
 * provideVideoQualityUseCase, whose result is null-checked before it is returned.
 */
package com.alnorel.android.videoquality;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.FrameCounter;
import com.google.gson.Gson;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;

public final class VideoQualityModule_ProvideVideoQualityUseCaseFactory implements Factory<VideoQualityUseCase> {
    /**
     * The field order mirrors the constructor, create() and the module call. If one list is
     * reordered without the others, a dependency lands in the wrong slot, and because four slots
     * of the static method are typed Object, the compiler can't catch every such mix-up.
     */
    private final Provider<VideoQualityStatistUseCase> statistProvider;
    private final Provider<NetworkAnalyzerUseCase> networkAnalyzerProvider;
    private final Provider<IsAllowableVideoModeUseCase> allowableModeProvider;
    private final Provider<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider;
    private final Provider<ConnectionQualityUseCase> connectionQualityProvider;
    /**
     * FrameCounter comes through extraProvider and is passed on as extra.
     */
    private final Provider<FrameCounter> extraProvider;
    private final Provider<ResolutionHelper> resolutionHelperProvider;
    private final Provider<VideoQualityConfiguration> configurationProvider;
    private final Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider;
    private final Provider<ApplicationConfig> applicationConfigProvider;
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    /**
     * Gson comes through eventProvider and is passed on as event.
     */
    private final Provider<Gson> eventProvider;
    private final Provider<Cube> cubeProvider;

    /**
     * Only stores the providers; none is queried here.
     */
    public VideoQualityModule_ProvideVideoQualityUseCaseFactory(Provider<VideoQualityStatistUseCase> statistProvider, Provider<NetworkAnalyzerUseCase> networkAnalyzerProvider, Provider<IsAllowableVideoModeUseCase> allowableModeProvider, Provider<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider, Provider<ConnectionQualityUseCase> connectionQualityProvider, Provider<FrameCounter> extraProvider, Provider<ResolutionHelper> resolutionHelperProvider, Provider<VideoQualityConfiguration> configurationProvider, Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider, Provider<ApplicationConfig> applicationConfigProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Gson> eventProvider, Provider<Cube> cubeProvider) {
        this.statistProvider = statistProvider;
        this.networkAnalyzerProvider = networkAnalyzerProvider;
        this.allowableModeProvider = allowableModeProvider;
        this.weightDownscaleProvider = weightDownscaleProvider;
        this.connectionQualityProvider = connectionQualityProvider;
        this.extraProvider = extraProvider;
        this.resolutionHelperProvider = resolutionHelperProvider;
        this.configurationProvider = configurationProvider;
        this.mapperProvider = mapperProvider;
        this.applicationConfigProvider = applicationConfigProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.eventProvider = eventProvider;
        this.cubeProvider = cubeProvider;
    }

    /**
     * Static mirror of the constructor, with the same thirteen parameters in the same order.
     */
    public static VideoQualityModule_ProvideVideoQualityUseCaseFactory create(Provider<VideoQualityStatistUseCase> statistProvider, Provider<NetworkAnalyzerUseCase> networkAnalyzerProvider, Provider<IsAllowableVideoModeUseCase> allowableModeProvider, Provider<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider, Provider<ConnectionQualityUseCase> connectionQualityProvider, Provider<FrameCounter> extraProvider, Provider<ResolutionHelper> resolutionHelperProvider, Provider<VideoQualityConfiguration> configurationProvider, Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider, Provider<ApplicationConfig> applicationConfigProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Gson> eventProvider, Provider<Cube> cubeProvider) {
        return new VideoQualityModule_ProvideVideoQualityUseCaseFactory(statistProvider, networkAnalyzerProvider, allowableModeProvider, weightDownscaleProvider, connectionQualityProvider, extraProvider, resolutionHelperProvider, configurationProvider, mapperProvider, applicationConfigProvider, remoteConfigProvider, eventProvider, cubeProvider);
    }

    /**
     * Four parameters are typed Object and cast back before the module call: statistics, downscale
     * weight, connection quality and configuration. An argument of the wrong type compiles but
     * throws ClassCastException at the cast.
     */
    public static VideoQualityUseCase provideVideoQualityUseCase(Object videoQualityStatistUseCase, NetworkAnalyzerUseCase networkAnalyzerUseCase, IsAllowableVideoModeUseCase isAllowableVideoModeUseCase, Object updateVideoParametersWeightOnDownscaleUseCase, Object connectionQualityUseCase, FrameCounter extra, ResolutionHelper resolutionHelper, Object videoQualityConfiguration, Mapper<MediaVideoMode, VideoParameters> mapper, ApplicationConfig applicationConfig, FirebaseRemoteConfig remoteConfig, Gson event, Cube cube) {
        VideoQualityUseCase provideVideoQualityUseCase = VideoQualityModule.INSTANCE.provideVideoQualityUseCase((VideoQualityStatistUseCase) videoQualityStatistUseCase, networkAnalyzerUseCase, isAllowableVideoModeUseCase, (UpdateVideoParametersWeightOnDownscaleUseCase) updateVideoParametersWeightOnDownscaleUseCase, (ConnectionQualityUseCase) connectionQualityUseCase, extra, resolutionHelper, (VideoQualityConfiguration) videoQualityConfiguration, mapper, applicationConfig, remoteConfig, event, cube);
        // Throws NullPointerException if the module returns null, so get() never returns null.
        Preconditions.checkNotNullFromProvides(provideVideoQualityUseCase);
        return provideVideoQualityUseCase;
    }

    @Override
    public VideoQualityUseCase get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // statistics first and cube last; an exception from one provider means the later ones are
        // never queried.
        return provideVideoQualityUseCase(statistProvider.get(), networkAnalyzerProvider.get(), allowableModeProvider.get(), weightDownscaleProvider.get(), connectionQualityProvider.get(), extraProvider.get(), resolutionHelperProvider.get(), configurationProvider.get(), mapperProvider.get(), applicationConfigProvider.get(), remoteConfigProvider.get(), eventProvider.get(), cubeProvider.get());
    }
}
