/*
 * Builds the video-quality object graph. builder() hands out a Builder whose public fields the
 * caller fills with a VideoQualityModule and three external components. The constructor passes
 * that Builder to initialize, which links module factories and bridge providers into a dependency
 * chain, and the three getters ask the matching provider on each call. The bridge classes call
 * their component only inside get(), so a null component field is not detected at construction.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Preconditions;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.alnorel.android.appconfig.VideoParameters;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetcMappersComponent;
import com.alnorel.android.repositories.ResolutionsWeightRepository;
import com.alnorel.android.screens.play.usecases.helpers.GameHelpersComponent;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.petc.model.media.MediaVideoMode;
import com.alnorel.pjsip.PlayerListener;
import com.alnorel.pjsip.PlayersComponent;
import com.alnorel.pjsip.StatisticsProvider;

import javax.inject.Provider;

public  final class DaggerVideoQualityComponent implements VideoQualityComponent {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Each field holds a provider rather than an instance. initialize assigns all fifteen; the
     * getters read three, and the rest feed other factories.
     */
    private Provider<IsAllowableVideoModeUseCase> isAllowableVideoModeUseCase;
    private Provider<UpdateVideoModesWeightsOnNewGameSessionUseCase> updateModesWeightsUseCase;
    private Provider<ResolutionsWeightRepository> weightRepository;
    private Provider<VideoQualityUseCase> videoQualityUseCase;
    private Provider<VideoQualityStatistUseCase> statistUseCase;
    private Provider<NetworkAnalyzerUseCase> networkAnalyzerUseCase;
    private Provider<PlayerListener> rtcpStatisticProvider;
    private Provider<UpdateVideoParametersWeightOnDownscaleUseCase> downscaleWeightUseCase;
    private Provider<ConnectionQualityUseCase> connectionQualityUseCase;
    private Provider<DeviceBandwidthSampler> bandwidthSampler;
    private Provider<ConnectionClassManager> connectionClassManager;
    private Provider<StatisticsProvider> frameCounter;
    private Provider<ResolutionHelper> resolutionHelper;
    private Provider<VideoQualityConfiguration> configuration;
    private Provider<Mapper<MediaVideoMode, VideoParameters>> mediaModeMapper;

    // Public entry point; the second argument only distinguishes the signature
    public DaggerVideoQualityComponent(Builder builder, byte marker) {
        this(builder);
    }

    private DaggerVideoQualityComponent(Builder builder) {
        // As elsewhere, this check runs only when $assertionsOff is false, and the static block
        // sets it to true.
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    /**
     * The Builder constructor is private, so this is the only way to get one; every field starts
     * null, and nothing here fills in defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Built first because the allowable-mode, new-session weight and downscale weight
        // factories all receive this same provider.
        this.weightRepository = VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory.create(builder.videoQualityModule);
        this.isAllowableVideoModeUseCase = VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory.create(builder.videoQualityModule, weightRepository);
        this.updateModesWeightsUseCase = VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory.create(builder.videoQualityModule, weightRepository);
        this.statistUseCase = VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory.create(builder.videoQualityModule);
        // The rtcp bridge must exist before the network analyzer factory, which takes it as input.
        this.rtcpStatisticProvider = new com_alnorel_pjsip_PlayersComponent_getRtcpStatisticProvider(builder.pjsipComponent);
        this.networkAnalyzerUseCase = VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory.create(builder.videoQualityModule, rtcpStatisticProvider);
        this.downscaleWeightUseCase = VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory.create(builder.videoQualityModule, weightRepository);
        // The bandwidth sampler and the connection class manager are set before the connection
        // quality factory that combines them.
        this.bandwidthSampler = VideoQualityModule_ProvideDeviceBandwidthSamplerFactory.create(builder.videoQualityModule);
        this.connectionClassManager = VideoQualityModule_ProvideConnectionClassManagerFactory.create(builder.videoQualityModule);
        this.connectionQualityUseCase = VideoQualityModule_ProvideConnectionQualityUseCaseFactory.create(builder.videoQualityModule, bandwidthSampler, connectionClassManager);
        this.frameCounter = new com_alnorel_pjsip_PlayersComponent_getFrameCounter(builder.pjsipComponent);
        this.resolutionHelper = new com_alnorel_android_screens_play_usecases_helpers_GameHelpersComponent_provideResolutionHelper(builder.gameHelpersComponent);
        this.configuration = VideoQualityModule_ProvideVideoQualityConfigurationFactory.create(builder.videoQualityModule);
        this.mediaModeMapper =
                new com_alnorel_android_model_PetcMappersComponent_getMediaVideoModeToVideoParametersMapper(builder.mappersComponent);
        // Assigned last because it takes the module and nine providers set above; moved earlier,
        // it would receive fields still holding null.
        this.videoQualityUseCase =
                VideoQualityModule_ProvideVideoQualityUseCaseFactory.create(builder.videoQualityModule, statistUseCase, networkAnalyzerUseCase, isAllowableVideoModeUseCase, downscaleWeightUseCase, connectionQualityUseCase, frameCounter, resolutionHelper, configuration, mediaModeMapper);
    }

    @Override
    public IsAllowableVideoModeUseCase getAllowableVideoModeUseCase() {
        // Each getter delegates to its provider on every call, with no caching in this class.
        return isAllowableVideoModeUseCase.get();
    }

    @Override
    public UpdateVideoModesWeightsOnNewGameSessionUseCase getUpdateVideoModesWeightsUseCase() {
        return updateModesWeightsUseCase.get();
    }

    @Override
    public VideoQualityUseCase getVideoQualityUseCase() {
        return videoQualityUseCase.get();
    }

    /**
     * Filled directly through its public fields. videoQualityModule feeds every module factory,
     * pjsipComponent feeds two bridges, and the helpers and mappers components feed one bridge
     * each.
     */
    public static final class Builder {
        public VideoQualityModule videoQualityModule;
        public PlayersComponent pjsipComponent;
        public GameHelpersComponent gameHelpersComponent;
        public PetcMappersComponent mappersComponent;

        private Builder() {
        }
    }

    /**
     * Adapts one PlayersComponent method to a Provider, calling it on every get() and throwing
     * NullPointerException with this message if it returns null.
     */
    private static class com_alnorel_pjsip_PlayersComponent_getRtcpStatisticProvider implements Provider<PlayerListener> {
        private final PlayersComponent component;

        com_alnorel_pjsip_PlayersComponent_getRtcpStatisticProvider(PlayersComponent component) {
            this.component = component;
        }

        @Override
        public PlayerListener get() {
            return Preconditions.checkNotNull(component.getRtcpStatisticProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the frame counter, which the video quality factory receives as a
     * StatisticsProvider.
     */
    private static class com_alnorel_pjsip_PlayersComponent_getFrameCounter implements Provider<StatisticsProvider> {
        private final PlayersComponent component;

        com_alnorel_pjsip_PlayersComponent_getFrameCounter(PlayersComponent component) {
            this.component = component;
        }

        @Override
        public StatisticsProvider get() {
            return Preconditions.checkNotNull(component.getFrameCounter(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges the helpers component's ResolutionHelper into the graph for the video quality
     * factory, calling the component on each get().
     */
    private static class com_alnorel_android_screens_play_usecases_helpers_GameHelpersComponent_provideResolutionHelper implements Provider<ResolutionHelper> {
        private final GameHelpersComponent component;

        com_alnorel_android_screens_play_usecases_helpers_GameHelpersComponent_provideResolutionHelper(GameHelpersComponent component) {
            this.component = component;
        }

        @Override
        public ResolutionHelper get() {
            return Preconditions.checkNotNull(component.provideResolutionHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridges the MediaVideoMode to VideoParameters mapper out of the mappers component; a null
     * component field fails here on the first get().
     */
    private static class com_alnorel_android_model_PetcMappersComponent_getMediaVideoModeToVideoParametersMapper
            implements Provider<Mapper<MediaVideoMode, VideoParameters>> {
        private final PetcMappersComponent component;

        com_alnorel_android_model_PetcMappersComponent_getMediaVideoModeToVideoParametersMapper(PetcMappersComponent component) {
            this.component = component;
        }

        @Override
        public Mapper<MediaVideoMode, VideoParameters> get() {
            return Preconditions.checkNotNull(component.getMediaVideoModeToVideoParametersMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
