package com.alnorel.android.videoquality;

import com.google.firebase.remoteconfig.a;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.x24;
import com.symetec.ye4;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;

/**
 * Thirteen dependencies. On every get() each is resolved from its provider and passed, in one
 * fixed order, to VideoQualityModule.INSTANCE.provideVideoQualityUseCase.
 */
public final class VideoQualityModule_ProvideVideoQualityUseCaseFactory implements ag3<VideoQualityUseCase> {
    private final d48<VideoQualityStatistUseCase> statistProvider;
    private final d48<NetworkAnalyzerUseCase> networkAnalyzerProvider;
    private final d48<IsAllowableVideoModeUseCase> allowableModeProvider;
    private final d48<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider;
    private final d48<ConnectionQualityUseCase> connectionQualityProvider;
    private final d48<x24> extraProvider;
    private final d48<ResolutionHelper> resolutionHelperProvider;
    private final d48<VideoQualityConfiguration> configurationProvider;
    private final d48<Mapper<MediaVideoMode, VideoParameters>> mapperProvider;
    private final d48<ApplicationConfig> applicationConfigProvider;
    private final d48<a> remoteConfigProvider;
    private final d48<ye4> eventProvider;
    private final d48<Cube> cubeProvider;

    /**
     * Keep parameter order aligned here, in create(), in get() and in provideVideoQualityUseCase.
     * Providers with distinct generic types fail to compile if swapped, but the static method
     * takes four arguments as Object, so those get no such check.
     */
    public VideoQualityModule_ProvideVideoQualityUseCaseFactory(d48<VideoQualityStatistUseCase> statistProvider, d48<NetworkAnalyzerUseCase> networkAnalyzerProvider, d48<IsAllowableVideoModeUseCase> allowableModeProvider, d48<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider, d48<ConnectionQualityUseCase> connectionQualityProvider, d48<x24> extraProvider, d48<ResolutionHelper> resolutionHelperProvider, d48<VideoQualityConfiguration> configurationProvider, d48<Mapper<MediaVideoMode, VideoParameters>> mapperProvider, d48<ApplicationConfig> applicationConfigProvider, d48<a> remoteConfigProvider, d48<ye4> eventProvider, d48<Cube> cubeProvider) {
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

    public static VideoQualityModule_ProvideVideoQualityUseCaseFactory create(d48<VideoQualityStatistUseCase> statistProvider, d48<NetworkAnalyzerUseCase> networkAnalyzerProvider, d48<IsAllowableVideoModeUseCase> allowableModeProvider, d48<UpdateVideoParametersWeightOnDownscaleUseCase> weightDownscaleProvider, d48<ConnectionQualityUseCase> connectionQualityProvider, d48<x24> extraProvider, d48<ResolutionHelper> resolutionHelperProvider, d48<VideoQualityConfiguration> configurationProvider, d48<Mapper<MediaVideoMode, VideoParameters>> mapperProvider, d48<ApplicationConfig> applicationConfigProvider, d48<a> remoteConfigProvider, d48<ye4> eventProvider, d48<Cube> cubeProvider) {
        return new VideoQualityModule_ProvideVideoQualityUseCaseFactory(statistProvider, networkAnalyzerProvider, allowableModeProvider, weightDownscaleProvider, connectionQualityProvider, extraProvider, resolutionHelperProvider, configurationProvider, mapperProvider, applicationConfigProvider, remoteConfigProvider, eventProvider, cubeProvider);
    }

    /**
     * Four parameters are typed Object and cast before the module call. A value of the wrong type
     * compiles, then fails with ClassCastException at run time. A null passes the casts unchanged.
     */
    public static VideoQualityUseCase provideVideoQualityUseCase(Object videoQualityStatistUseCase, NetworkAnalyzerUseCase networkAnalyzerUseCase, IsAllowableVideoModeUseCase isAllowableVideoModeUseCase, Object updateVideoParametersWeightOnDownscaleUseCase, Object connectionQualityUseCase, x24 extra, ResolutionHelper resolutionHelper, Object videoQualityConfiguration, Mapper<MediaVideoMode, VideoParameters> mapper, ApplicationConfig applicationConfig, a remoteConfig, ye4 event, Cube cube) {
        // Cast targets follow parameter position: statist first, then weight on downscale,
        // connection quality and configuration.
        VideoQualityUseCase provideVideoQualityUseCase = VideoQualityModule.INSTANCE.provideVideoQualityUseCase((VideoQualityStatistUseCase) videoQualityStatistUseCase, networkAnalyzerUseCase, isAllowableVideoModeUseCase, (UpdateVideoParametersWeightOnDownscaleUseCase) updateVideoParametersWeightOnDownscaleUseCase, (ConnectionQualityUseCase) connectionQualityUseCase, extra, resolutionHelper, (VideoQualityConfiguration) videoQualityConfiguration, mapper, applicationConfig, remoteConfig, event, cube);
        gx7.e(provideVideoQualityUseCase);
        return provideVideoQualityUseCase;
    }

    @Override
    public VideoQualityUseCase get() {
        // Java evaluates the provider calls left to right, so one that throws stops the later ones
        // from running.
        return provideVideoQualityUseCase(statistProvider.get(), networkAnalyzerProvider.get(), allowableModeProvider.get(), weightDownscaleProvider.get(), connectionQualityProvider.get(), extraProvider.get(), resolutionHelperProvider.get(), configurationProvider.get(), mapperProvider.get(), applicationConfigProvider.get(), remoteConfigProvider.get(), eventProvider.get(), cubeProvider.get());
    }
}
