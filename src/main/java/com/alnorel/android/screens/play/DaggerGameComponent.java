/*
 * Builds the object graph for one play session. A factory checks six inputs for null and hands
 * them to an implementation that wires providers for video quality, audio playback, media
 * negotiation, session signalling and the game presenter. The constructor runs four init steps in
 * a fixed order, because each step passes providers assigned by earlier steps into new factories,
 * and a field read before it is assigned would be captured as null. Many session objects are
 * wrapped in DoubleCheck, so one instance is shared within a component, while values from the
 * parent components are fetched through small delegating providers on each get(). PlayActivity
 * receives its fields through inject, and getPlayController returns the same play controller that
 * the activity is given.
 */
package com.alnorel.android.screens.play;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.symetec.FrameCounter;
import com.google.gson.Gson;
import dagger.internal.InstanceFactory;
import com.alnorel.player.PlayerModule_ProvidePjsipAudioPlayerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.player.PlayerModule_ProvideShangYungPlayerFactory;
import com.symetec.RtcpStatisticProvider;
import com.alnorel.player.PlayerModule_BindVideoPlayerFactory;
import com.alnorel.player.PlayerModule_ProvideVideoPlayerFactory;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PetcMappersComponent;
import com.alnorel.android.petc.PetcComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.usecases.ByeUseCase;
import com.alnorel.android.petc.usecases.DequeueUseCase;
import com.alnorel.android.petc.usecases.EnqueueUseCase;
import com.alnorel.android.petc.usecases.GameInfoUseCase;
import com.alnorel.android.petc.usecases.ListenByeRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenConnectionUseCase;
import com.alnorel.android.petc.usecases.ListenDequeueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenEnqueueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenUpdateRequestsUseCase;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
import com.alnorel.android.petc.usecases.SendInviteUseCase;
import com.alnorel.android.petc.usecases.SendUpdateUseCase;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.PlayActivity_MembersInjector;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PlayAudioController;
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController;
import com.alnorel.android.play.helpers.ShangYunTokenDecryptor;
import com.alnorel.android.play.laser.LaserController;
import com.alnorel.android.play.shangyung.ShangYungPlayer;
import com.alnorel.android.repositories.ResolutionsWeightRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.play.usecases.CreateInitialSDPUseCase;
import com.alnorel.android.screens.play.usecases.GameComposeUseCase;
import com.alnorel.android.screens.play.usecases.GameStatesDispatcherUseCase;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideEndGameUseCaseFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideErrorHandlerFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideGameComposeUseCaseFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideGameFlowControllerFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideGameModeHolderFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideHandleUpdateRequestFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideHandleUpdateResponseFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideNgStreamingFlagFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideShangYunTokenDecryptorFactory;
import com.alnorel.android.screens.play.usecases.GameUseCasesModule_ProvideSwitchSoundUseCaseFactory;
import com.alnorel.android.screens.play.usecases.SwitchSoundUseCase;
import com.alnorel.android.screens.play.usecases.audio.CreateInitialAudioStreamConfigUseCase;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioUseCase;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioUseCase;
import com.alnorel.android.screens.play.usecases.helpers.GameHelpersModule_ProvideResolutionHelperFactory;
import com.alnorel.android.screens.play.usecases.helpers.GameHelpersModule_ProvideSDPValidatorFactory;
import com.alnorel.android.screens.play.usecases.helpers.GameHelpersModule_ProvideSsrcGeneratorFactory;
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase;
import com.alnorel.android.screens.play.usecases.video.CreateInitialVideoStreamConfigUseCase;
import com.alnorel.android.screens.play.usecases.video.GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory;
import com.alnorel.android.screens.play.usecases.video.GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory;
import com.alnorel.android.screens.play.usecases.video.GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory;
import com.alnorel.android.screens.play.usecases.video.GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateRequestVideoUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateResponseVideoUseCase;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import com.alnorel.android.videoquality.CollectStatisticsUseCase;
import com.alnorel.android.videoquality.IsAllowableVideoModeUseCase;
import com.alnorel.android.videoquality.NetworkAnalyzerUseCase;
import com.alnorel.android.videoquality.UpdateVideoModesWeightsOnNewGameSessionUseCase;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideCollectStatisticsUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideConnectionClassManagerFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideConnectionQualityUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideDeviceBandwidthSamplerFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideVideoQualityConfigurationFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityModule_ProvideVideoQualityUseCaseFactory;
import com.alnorel.android.videoquality.VideoQualityUseCase;
import com.alnorel.player.PJSIPAudioPlayer;
import com.alnorel.player.VideoPlayer;

/**
 * Holds no state of its own. The private constructor leaves factory() as the only way in, and
 * every component instance comes from the nested Factory.
 */
public final class DaggerGameComponent {

    private DaggerGameComponent() {}

    /**
     * Returns a new stateless Factory on each call. Because Factory keeps no fields, callers can
     * hold one Factory or ask for a fresh one each time with the same result.
     */
    public static GameComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Turns the six session inputs into a GameComponentImpl. This is the one place where a
     * component is created, so every graph passes the null checks below.
     */
    private static final class Factory implements GameComponent.Factory {
        @Override
        public GameComponent create(
            AlnorelApplicationComponent appComponent,
            MappersComponent mappersComponent1,
            PetcComponent petcComponent,
            PetcMappersComponent petcMappersComponent,
            PlayHandler playHandler,
            Cube cube
        ) {
            // All six inputs are checked before any provider is built. A null therefore fails here
            // with a NullPointerException instead of surfacing later, when some provider's get()
            // first uses it deep inside the graph.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(mappersComponent1);
            Preconditions.checkNotNull(petcComponent);
            Preconditions.checkNotNull(petcMappersComponent);
            Preconditions.checkNotNull(playHandler);
            Preconditions.checkNotNull(cube);
            // Each call builds a fresh graph. Two sessions created this way share no DoubleCheck
            // singletons, such as the play controller or the presenter, even when they are given
            // the same parent components.
            return new GameComponentImpl(appComponent, mappersComponent1, petcComponent, petcMappersComponent, playHandler, cube);
        }
    }

    /**
     * Owns the provider fields for one session. Each field is set once, inside one of the four
     * init methods, and is read later by other factories or by the injection and getter methods
     * further down.
     */
    private static final class GameComponentImpl implements GameComponent {
        /**
         * Holds a reference to this same instance.
         */
        private final GameComponentImpl self = this;
        /**
         * Kept as a field because injectPlayActivity and getAudioSettingsRepository call the
         * parent directly, in addition to the delegating providers that wrap it.
         */
        private final AlnorelApplicationComponent appComponent;
        /**
         * Kept so that injectPlayActivity can fetch the listen-game-info use case straight from
         * it. The other petc use cases reach the graph through the Get*UseCaseProvider wrappers.
         */
        private final PetcComponent petcComponent;
        /**
         * Not wrapped in DoubleCheck. Each get() asks the application component for its context
         * again, and throws if that returns null.
         */
        private Provider<Context> context;
        /**
         * Left without a type argument, so the compiler cannot check what this provider yields.
         * Its only consumer is videoQualityUseCase, which receives it as the first argument.
         */
        private Provider videoQualityStatistUseCase;
        /**
         * A single VideoPlayer per component. It feeds streamStats, the ng-streaming audio
         * controller and the play controller, so all three act on one player object.
         */
        private Provider<VideoPlayer> videoPlayer;
        /**
         * Derived from the shared videoPlayer through a bind factory. It is read both by
         * networkAnalyzerUseCase and, in initGameUseCases, by collectStatisticsUseCase, so both
         * see statistics from the same player.
         */
        private Provider<RtcpStatisticProvider> streamStats;
        private Provider<NetworkAnalyzerUseCase> networkAnalyzerUseCase;
        private Provider<ResolutionsWeightRepository> resolutionsWeightRepository;
        private Provider<IsAllowableVideoModeUseCase> isAllowableVideoModeUseCase;
        private Provider updateVideoParametersWeightUseCase;
        private Provider<DeviceBandwidthSampler> deviceBandwidthSampler;
        private Provider<ConnectionClassManager> connectionClassManager;
        private Provider connectionQualityUseCase;
        /**
         * Wraps the PlayHandler passed to the factory. Every get() returns that exact object; no
         * new handler is created.
         */
        private Provider<PlayHandler> playHandler;
        /**
         * Wraps the Cube passed to the factory. The laser controller and the video quality use
         * case both read this one value.
         */
        private Provider<Cube> cube;
        private Provider<LaserController> laserController;
        private Provider<ShangYungPlayer> shangYungPlayer;
        private Provider<SharedPreferences> sharedPreferences;
        private Provider<AudioEffectsHelper> audioEffectsHelper;
        private Provider<PJSIPAudioPlayer> pjsipAudioPlayer;
        private Provider<PJSIPAudioPlayerController> pjsipAudioPlayerController;
        private Provider<ShangYungAudioPlayerController> shangYungAudioPlayerController;
        private Provider<NgStreamingAudioPlayerController> ngStreamingAudioPlayerController;
        private Provider<PlayAudioController> playAudioController;
        private Provider<MetricsConsumer> metricsConsumer;
        private Provider<CallMetricsFactory> callMetricsFactory;
        private Provider<FirebaseRemoteConfig> remoteConfig;
        /**
         * Built from the remote config provider. Its only consumer is the play controller, so
         * remoteConfig must be assigned before this field is created.
         */
        private Provider<CallFlags> callFlags;
        /**
         * Shared by the frame counter, endGameUseCase and the PlayActivity injection. Because it
         * is wrapped in DoubleCheck, all three get the same controller object.
         */
        private Provider<PlayController> playController;
        private Provider<FrameCounter> frameCounter;
        private Provider videoQualityConfiguration;
        private Provider<Mapper<MediaVideoMode, VideoParameters>> mediaVideoModeToVideoParametersMapper;
        private Provider<ApplicationConfig> applicationConfig;
        private Provider<Gson> gson;
        private Provider<VideoQualityUseCase> videoQualityUseCase;
        private Provider<UpdateVideoModesWeightsOnNewGameSessionUseCase> updateVideoModesWeightsUseCase;
        private Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoModeCapToMediaVideoModeMapper;
        private Provider<CreateInitialVideoStreamConfigUseCase> createInitialVideoStreamConfigUseCase;
        private Provider<Mapper<VideoParameters, MediaVideoMode>> videoParametersToMediaVideoModeMapper;
        private Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCase;
        private Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mediaAudioInfoCodecMapper;
        private Provider<CreateInitialAudioStreamConfigUseCase> createInitialAudioStreamConfigUseCase;
        private Provider<CreateInitialSDPUseCase> createInitialSDPUseCase;
        private Provider<HandleUpdateRequestVideoUseCase> handleUpdateRequestVideoUseCase;
        private Provider<HandleUpdateRequestAudioUseCase> handleUpdateRequestAudioUseCase;
        /**
         * Left without a type argument. It combines the video request use case with the duplex and
         * simplex audio request use cases, and is passed to gameComposeUseCase by position.
         */
        private Provider handleUpdateRequest;
        private Provider<HandleUpdateResponseVideoUseCase> handleUpdateResponseVideoUseCase;
        private Provider<HandleUpdateResponseAudioUseCase> handleUpdateResponseAudioUseCase;
        /**
         * The response-side counterpart of handleUpdateRequest. It is built from the response
         * video use case and the duplex and simplex response audio use cases.
         */
        private Provider handleUpdateResponse;
        private Provider<SwitchSoundUseCase> switchSoundUseCase;
        private Provider<GameInfoUseCase> gameInfoUseCase;
        private Provider<EnqueueUseCase> enqueueUseCase;
        private Provider<SendInviteUseCase> sendInviteUseCase;
        private Provider<SendUpdateUseCase> sendUpdateUseCase;
        private Provider<ByeUseCase> byeUseCase;
        private Provider<DequeueUseCase> dequeueUseCase;
        private Provider endGameUseCase;
        private Provider<ListenUpdateRequestsUseCase> listenUpdateRequestsUseCase;
        private Provider<ListenByeRequestsUseCase> listenByeRequestsUseCase;
        private Provider<ListenEnqueueRequestsUseCase> listenEnqueueRequestsUseCase;
        private Provider<ListenDequeueRequestsUseCase> listenDequeueRequestsUseCase;
        private Provider<ListenConnectionUseCase> listenConnectionUseCase;
        private Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCase;
        /**
         * A single flow controller per component. It is shared by errorHandler and
         * gameComposeUseCase, so both read and change one flow state.
         */
        private Provider gameFlowController;
        private Provider errorHandler;
        private Provider<CollectStatisticsUseCase> collectStatisticsUseCase;
        private Provider<TokenRepository> tokenRepository;
        private Provider<ShangYunTokenDecryptor> shangYunTokenDecryptor;
        private Provider<PetcRepositorySync> petcRepositorySync;
        private Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor;
        private Provider<GameEffectsHelper> gameEffectsHelper;
        private Provider<NgStreamingFlag> ngStreamingFlag;
        /**
         * Gathers most of the providers built earlier into one use case. The presenter is its only
         * consumer here.
         */
        private Provider<GameComposeUseCase> gameComposeUseCase;
        private Provider<QueueInfoRepository> queueInfoRepository;
        private Provider<Poller> poller;
        private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
        private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractor;
        /**
         * Built last, in initPresenter. PlayActivity receives this instance on each inject call.
         */
        private Provider<GameContract.Presenter> presenter;

        /**
         * Stores only the two parent components that later methods call directly. The remaining
         * inputs live on solely inside the providers that the init methods build.
         */
        private GameComponentImpl(AlnorelApplicationComponent appComponent, MappersComponent mappersComponent1, PetcComponent petcComponent, PetcMappersComponent petcMappersComponent, PlayHandler playHandler, Cube cube) {
            this.appComponent = appComponent;
            this.petcComponent = petcComponent;
            // The four init calls must keep this order. For example, initVideoAndAudioUseCases
            // reads remoteConfig, metricsConsumer and callMetricsFactory, which are set at the end
            // of initFirstDependencies. If the calls were swapped, those fields would still be
            // null when the call-flags and play-controller factories capture them.
            this.initFirstDependencies(appComponent, mappersComponent1, petcComponent, petcMappersComponent, playHandler, cube);
            this.initVideoAndAudioUseCases(appComponent, mappersComponent1, petcComponent, petcMappersComponent, playHandler, cube);
            // Must run after initVideoAndAudioUseCases. endGameUseCase needs playController, and
            // gameComposeUseCase needs the SDP and update-handling use cases, all of which are
            // assigned in that step.
            this.initGameUseCases(appComponent, mappersComponent1, petcComponent, petcMappersComponent, playHandler, cube);
            // Must run last. The presenter factory captures gameComposeUseCase, gameEffectsHelper
            // and petcQueueInfoUseCase, and these are assigned at the end of initGameUseCases.
            this.initPresenter(appComponent, mappersComponent1, petcComponent, petcMappersComponent, playHandler, cube);
        }

        /**
         * Sets up the providers with no dependency on later steps. These cover the context, the
         * video player and its statistics, the network and resolution-weight use cases, the
         * session inputs, the audio controllers and the metrics and remote-config delegates.
         */
        private void initFirstDependencies(
            AlnorelApplicationComponent appComponent,
            MappersComponent mappersComponent1,
            PetcComponent petcComponent,
            PetcMappersComponent petcMappersComponent,
            PlayHandler playHandler,
            Cube cube
        ) {
            this.context = new GameComponentImpl.GetAppContextProvider(appComponent);
            this.videoQualityStatistUseCase = DoubleCheck.provider(VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory.create());
            // The assignments nest from the inside out. videoPlayer is set first, then streamStats
            // is bound to it, then the network analyzer is built on streamStats. This ordering is
            // what lets the later field reads at the audio-controller and play-controller lines
            // find videoPlayer already set.
            this.networkAnalyzerUseCase = DoubleCheck.provider(VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory.create(this.streamStats = DoubleCheck.provider(PlayerModule_BindVideoPlayerFactory.create(this.videoPlayer = DoubleCheck.provider(PlayerModule_ProvideVideoPlayerFactory.create())))));
            // Reads from the application context. isAllowableVideoModeUseCase,
            // updateVideoParametersWeightUseCase and updateVideoModesWeightsUseCase all share this
            // one repository instance, so weights written by one are the weights the others read.
            this.resolutionsWeightRepository = DoubleCheck.provider(VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory.create(this.context));
            this.isAllowableVideoModeUseCase = DoubleCheck.provider(VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory.create(this.resolutionsWeightRepository));
            this.updateVideoParametersWeightUseCase = DoubleCheck.provider(VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory.create(this.resolutionsWeightRepository));
            this.deviceBandwidthSampler = DoubleCheck.provider(VideoQualityModule_ProvideDeviceBandwidthSamplerFactory.create());
            this.connectionClassManager = DoubleCheck.provider(VideoQualityModule_ProvideConnectionClassManagerFactory.create());
            // Combines the bandwidth sampler and the connection class manager. Both are singletons
            // within this component, so there is one sampler and one manager per session.
            this.connectionQualityUseCase = DoubleCheck.provider(VideoQualityModule_ProvideConnectionQualityUseCaseFactory.create(this.deviceBandwidthSampler, this.connectionClassManager));
            // InstanceFactory holds the given object as it is. The null check in Factory.create
            // runs first, so a null handler never reaches this point.
            this.playHandler = InstanceFactory.create(playHandler);
            this.cube = InstanceFactory.create(cube);
            this.laserController = DoubleCheck.provider(GameModule_ProvideLaserControllerFactory.create(this.cube));
            this.shangYungPlayer = DoubleCheck.provider(PlayerModule_ProvideShangYungPlayerFactory.create(this.context));
            // Goes to the parent on each get(). Both audioEffectsHelper and, later,
            // gameEffectsHelper are built on top of it.
            this.sharedPreferences = new GameComponentImpl.GetPublicSharedPreferencesProvider(appComponent);
            this.audioEffectsHelper = DoubleCheck.provider(GameModule_ProvideAudioEffectsHelperFactory.create(this.sharedPreferences));
            this.pjsipAudioPlayer = DoubleCheck.provider(PlayerModule_ProvidePjsipAudioPlayerFactory.create());
            this.pjsipAudioPlayerController = DoubleCheck.provider(GameModule_ProvidePJSIPAudioPlayerControllerFactory.create(this.audioEffectsHelper, this.pjsipAudioPlayer));
            this.shangYungAudioPlayerController = DoubleCheck.provider(GameModule_ProvideShangYungAudioPlayerControllerFactory.create(this.shangYungPlayer));
            // Receives the same videoPlayer provider that play control uses. Audio for ng
            // streaming is therefore handled by the player object that also renders the video.
            this.ngStreamingAudioPlayerController = DoubleCheck.provider(GameModule_ProvideNgStreamingAudioPlayerControllerFactory.create(this.audioEffectsHelper, this.videoPlayer));
            // Combines the three audio backends, the PJSIP, ShangYung and ng-streaming
            // controllers, into one controller. All three backend providers must already be
            // assigned above this line, or the combined controller would capture a null backend.
            this.playAudioController = DoubleCheck.provider(GameModule_ProvidePlayAudioControllerFactory.create(this.context, this.pjsipAudioPlayerController, this.shangYungAudioPlayerController, this.ngStreamingAudioPlayerController));
            // The metrics consumer, the call-metrics factory and the remote config are read from
            // the parent on each get(). They are set here, at the end of the first step, because
            // the next step's factories need them.
            this.metricsConsumer = new GameComponentImpl.GetMetricsConsumerProvider(appComponent);
            this.callMetricsFactory = new GameComponentImpl.GetCallMetricsFactoryProvider(appComponent);
            this.remoteConfig = new GameComponentImpl.GetFirebaseRemoteConfigProvider(appComponent);
        }

        /**
         * Builds the play controller and frame counter, then the video-quality use case and the
         * SDP and update handlers. The mapper providers come from the petc mappers component, and
         * the step ends with the first two petc use-case delegates.
         */
        private void initVideoAndAudioUseCases(
            AlnorelApplicationComponent appComponent,
            MappersComponent mappersComponent1,
            PetcComponent petcComponent,
            PetcMappersComponent petcMappersComponent,
            PlayHandler playHandler,
            Cube cube
        ) {
            this.callFlags = DoubleCheck.provider(GameModule_ProvideCallFlagsFactory.create(this.remoteConfig));
            // Takes eight providers, and all of them must be set at this point. Seven come from
            // initFirstDependencies and callFlags comes from the line above. The result is shared
            // through DoubleCheck with the frame counter, endGameUseCase and PlayActivity.
            this.playController = DoubleCheck.provider(GameModule_ProvidePlayControllerFactory.create(this.playHandler, this.videoPlayer, this.laserController, this.shangYungPlayer, this.playAudioController, this.metricsConsumer, this.callMetricsFactory, this.callFlags));
            // Built on the play controller. It is read by videoQualityUseCase below and by
            // gameStatesDispatcherUseCase in the next step, so both observe frames through the
            // same counter.
            this.frameCounter = DoubleCheck.provider(GameModule_ProvideFrameCounterFactory.create(this.playController));
            this.videoQualityConfiguration = DoubleCheck.provider(VideoQualityModule_ProvideVideoQualityConfigurationFactory.create());
            this.mediaVideoModeToVideoParametersMapper = new GetMediaVideoModeToVideoParametersMapperProvider(petcMappersComponent);
            this.applicationConfig = new GameComponentImpl.GetApplicationConfigProvider(appComponent);
            this.gson = new GameComponentImpl.GetGsonProvider(appComponent);
            // Joins the statistics, network, weight and connection-quality use cases with the
            // frame counter, mappers, configs and cube into one singleton. Several of these
            // providers are untyped, so the compiler cannot catch a mismatch between the argument
            // order here and the factory's parameter order.
            this.videoQualityUseCase = DoubleCheck.provider(VideoQualityModule_ProvideVideoQualityUseCaseFactory.create(this.videoQualityStatistUseCase, this.networkAnalyzerUseCase, this.isAllowableVideoModeUseCase, this.updateVideoParametersWeightUseCase, this.connectionQualityUseCase, this.frameCounter, GameHelpersModule_ProvideResolutionHelperFactory.getInstance(), this.videoQualityConfiguration, this.mediaVideoModeToVideoParametersMapper, this.applicationConfig, this.remoteConfig, this.gson, this.cube));
            this.updateVideoModesWeightsUseCase = DoubleCheck.provider(VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory.create(this.resolutionsWeightRepository));
            this.mediaVideoModeCapToMediaVideoModeMapper = new GetMediaVideoModeCapToMediaVideoModeMapperProvider(petcMappersComponent);
            // Not wrapped in DoubleCheck, so there is no caching at this layer and each get() goes
            // back to the factory. The SSRC generator and resolution helper come from
            // getInstance() and are passed to several factories in this step.
            this.createInitialVideoStreamConfigUseCase = GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory.create(this.applicationConfig, this.mediaVideoModeCapToMediaVideoModeMapper, GameHelpersModule_ProvideSsrcGeneratorFactory.getInstance());
            this.videoParametersToMediaVideoModeMapper = new GetVideoParametersToMediaVideoModeMapperProvider(petcMappersComponent);
            // Reused by createInitialSDPUseCase, both video update handlers and
            // gameComposeUseCase. Each of those consumers may therefore obtain its own instance,
            // because this provider does not cache.
            this.chooseVideoStreamConfigurationUseCase = GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory.create(this.isAllowableVideoModeUseCase, GameHelpersModule_ProvideResolutionHelperFactory.getInstance(), this.videoParametersToMediaVideoModeMapper, this.mediaVideoModeCapToMediaVideoModeMapper);
            this.mediaAudioInfoCodecMapper = new GetMediaAudioInfoCodecMapperProvider(petcMappersComponent);
            this.createInitialAudioStreamConfigUseCase = GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory.create(this.applicationConfig, this.mediaAudioInfoCodecMapper, GameHelpersModule_ProvideSsrcGeneratorFactory.getInstance());
            // Combines the initial video config, the video choice, the initial audio config and
            // metrics. All four providers must be assigned above this line for the SDP use case to
            // see non-null dependencies.
            this.createInitialSDPUseCase = GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory.create(this.createInitialVideoStreamConfigUseCase, this.chooseVideoStreamConfigurationUseCase, this.createInitialAudioStreamConfigUseCase, this.metricsConsumer);
            this.handleUpdateRequestVideoUseCase = GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory.create(this.chooseVideoStreamConfigurationUseCase, this.mediaVideoModeCapToMediaVideoModeMapper);
            // The duplex factory is stored in the general audio request field. The simplex variant
            // is created inline on the next line, and both are passed alongside the video use
            // case.
            this.handleUpdateRequestAudioUseCase = GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory.create(this.mediaAudioInfoCodecMapper);
            this.handleUpdateRequest = GameUseCasesModule_ProvideHandleUpdateRequestFactory.create(this.handleUpdateRequestVideoUseCase, this.handleUpdateRequestAudioUseCase, GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory.create());
            this.handleUpdateResponseVideoUseCase = GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory.create(this.chooseVideoStreamConfigurationUseCase, GameHelpersModule_ProvideResolutionHelperFactory.getInstance(), this.mediaVideoModeCapToMediaVideoModeMapper);
            this.handleUpdateResponseAudioUseCase = GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory.create(this.mediaAudioInfoCodecMapper);
            // Mirrors handleUpdateRequest for responses. It uses the video response use case,
            // which, unlike the video request use case, also receives the resolution helper.
            this.handleUpdateResponse = GameUseCasesModule_ProvideHandleUpdateResponseFactory.create(this.handleUpdateResponseVideoUseCase, this.handleUpdateResponseAudioUseCase, GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory.create());
            // The duplex and simplex toggle factories are created inline and are not stored in
            // fields, so nothing else in this graph uses those toggles directly.
            this.switchSoundUseCase = GameUseCasesModule_ProvideSwitchSoundUseCaseFactory.create(GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory.create(), GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory.create());
            // Each get() asks the petc component for a game info use case, so whether the same
            // object is returned is decided by that component, not by this one.
            this.gameInfoUseCase = new GetGameInfoUseCaseProvider(petcComponent);
            this.enqueueUseCase = new GetEnqueueUseCaseProvider(petcComponent);
        }

        /**
         * Wires the petc signalling delegates, end-of-game handling, listeners, flow control,
         * statistics, token decryption, privacy mode and effects flags into gameComposeUseCase.
         * The step ends with the queue-info and onboarding providers that the presenter needs.
         */
        private void initGameUseCases(
            AlnorelApplicationComponent appComponent,
            MappersComponent mappersComponent1,
            PetcComponent petcComponent,
            PetcMappersComponent petcMappersComponent,
            PlayHandler playHandler,
            Cube cube
        ) {
            this.sendInviteUseCase = new GetSendInviteUseCaseProvider(petcComponent);
            this.sendUpdateUseCase = new GetSendUpdateUseCaseProvider(petcComponent);
            this.byeUseCase = new GetByeUseCaseProvider(petcComponent);
            this.dequeueUseCase = new GetDequeueUseCaseProvider(petcComponent);
            // Built from bye, dequeue, play controller and metrics. It therefore depends on
            // playController, which was assigned in the previous step.
            this.endGameUseCase = DoubleCheck.provider(GameUseCasesModule_ProvideEndGameUseCaseFactory.create(this.byeUseCase, this.dequeueUseCase, this.playController, this.metricsConsumer));
            this.listenUpdateRequestsUseCase = new GetListenUpdateRequestsUseCaseProvider(petcComponent);
            this.listenByeRequestsUseCase = new GetListenByeRequestsUseCaseProvider(petcComponent);
            this.listenEnqueueRequestsUseCase = new GetListenEnqueueRequestsUseCaseProvider(petcComponent);
            this.listenDequeueRequestsUseCase = new GetListenDequeueRequestsUseCaseProvider(petcComponent);
            this.listenConnectionUseCase = new GetListenConnectionUseCaseProvider(petcComponent);
            // One dispatcher per component. gameComposeUseCase, the presenter and gameModeHolder
            // all reach this same instance.
            this.gameStatesDispatcherUseCase = DoubleCheck.provider(GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory.create(this.frameCounter));
            this.gameFlowController = DoubleCheck.provider(GameUseCasesModule_ProvideGameFlowControllerFactory.create());
            // Built on the shared flow controller from the line above, which is why the two are
            // created in this order.
            this.errorHandler = DoubleCheck.provider(GameUseCasesModule_ProvideErrorHandlerFactory.create(this.gameFlowController));
            // Reads the streamStats provider set in initFirstDependencies, so statistics come from
            // the same bound player as the network analyzer uses.
            this.collectStatisticsUseCase = DoubleCheck.provider(VideoQualityModule_ProvideCollectStatisticsUseCaseFactory.create(this.streamStats));
            this.tokenRepository = new GetTokenRepositoryProvider(appComponent);
            // Combines the token repository, fetched from the parent on each get(), with the
            // shared Gson provider into one decryptor for the session.
            this.shangYunTokenDecryptor = DoubleCheck.provider(GameUseCasesModule_ProvideShangYunTokenDecryptorFactory.create(this.tokenRepository, this.gson));
            this.petcRepositorySync = new GetPetcRepositorySyncProvider(appComponent);
            this.petcPrivacyModeInteractor = DoubleCheck.provider(GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory.create(this.petcRepositorySync));
            // Built from the parent's shared preferences and Gson. The ng-streaming flag, the
            // presenter and PlayActivity all use this one helper instance.
            this.gameEffectsHelper = DoubleCheck.provider(GameModule_GetGameEffectsHelperFactory.create(this.sharedPreferences, this.gson));
            // Derived from the effects helper, so its value comes from whatever that helper reads
            // from shared preferences.
            this.ngStreamingFlag = DoubleCheck.provider(GameUseCasesModule_ProvideNgStreamingFlagFactory.create(this.gameEffectsHelper));
            // Arguments are positional and must match the factory's parameter order. Some fields
            // passed here, such as handleUpdateRequest, endGameUseCase, gameFlowController and
            // errorHandler, are untyped, so swapping two of them would still compile.
            this.gameComposeUseCase = DoubleCheck.provider(GameUseCasesModule_ProvideGameComposeUseCaseFactory.create(this.context, GameHelpersModule_ProvideSDPValidatorFactory.getInstance(), GameHelpersModule_ProvideResolutionHelperFactory.getInstance(), this.videoQualityUseCase, this.updateVideoModesWeightsUseCase, this.createInitialSDPUseCase, this.handleUpdateRequest, this.handleUpdateResponse, this.chooseVideoStreamConfigurationUseCase, this.switchSoundUseCase, this.gameInfoUseCase, this.enqueueUseCase, this.sendInviteUseCase, this.sendUpdateUseCase, this.byeUseCase, this.dequeueUseCase, this.endGameUseCase, this.listenUpdateRequestsUseCase, this.listenByeRequestsUseCase, this.listenEnqueueRequestsUseCase, this.listenDequeueRequestsUseCase, this.listenConnectionUseCase, this.gameStatesDispatcherUseCase, this.gameFlowController, this.errorHandler, this.collectStatisticsUseCase, this.shangYunTokenDecryptor, this.metricsConsumer, this.callMetricsFactory, this.petcPrivacyModeInteractor, this.ngStreamingFlag));
            this.queueInfoRepository = new GetQueueInfoRepositoryProvider(appComponent);
            this.poller = DoubleCheck.provider(GameModule_ProvidePollerFactory.create());
            // Pairs the parent's queue-info repository with a Poller singleton created for this
            // component.
            this.petcQueueInfoUseCase = DoubleCheck.provider(GameModule_ProvidePetcQueueInfoUseCaseFactory.create(this.queueInfoRepository, this.poller));
            this.onboardingTrackerActionInteractor = new GetOnboardingTrackerActionInteractorProvider(appComponent);
        }

        /**
         * Builds only the presenter. It is a separate last step because every provider it captures
         * must already have been assigned.
         */
        private void initPresenter(
            AlnorelApplicationComponent appComponent,
            MappersComponent mappersComponent1,
            PetcComponent petcComponent,
            PetcMappersComponent petcMappersComponent,
            PlayHandler playHandler,
            Cube cube
        ) {
            // The presenter shares the same dispatcher and effects helper instances that
            // gameComposeUseCase and PlayActivity also receive.
            this.presenter = DoubleCheck.provider(GameModule_ProvidePresenterFactory.create(this.gameComposeUseCase, this.gameStatesDispatcherUseCase, this.gameEffectsHelper, this.petcQueueInfoUseCase, this.onboardingTrackerActionInteractor));
        }

        /**
         * Fills PlayActivity's fields. The super controller, metrics consumer and call-metrics
         * factory are taken straight from the application component instead of through the stored
         * providers. Any null returned by a parent component throws a NullPointerException before
         * the field is set.
         */
        private PlayActivity injectPlayActivity(PlayActivity playActivity) {
            PlayActivity_MembersInjector.injectSuperController(playActivity, Preconditions.checkNotNullFromComponent(this.appComponent.superController()));
            // DoubleCheck makes repeated inject calls on this component hand out one presenter
            // object.
            PlayActivity_MembersInjector.injectPresenter(playActivity, this.presenter.get());
            // gameModeHolder() is called on each injection, but it wraps the shared dispatcher
            // singleton.
            PlayActivity_MembersInjector.injectGameModeHolder(playActivity, this.gameModeHolder());
            // The only petc use case taken directly from the stored component rather than through
            // a provider field.
            PlayActivity_MembersInjector.injectListenGameInfoUseCase(playActivity, Preconditions.checkNotNullFromComponent(this.petcComponent.getListenGameInfoUseCase()));
            PlayActivity_MembersInjector.injectGameEffectsHelper(playActivity, this.gameEffectsHelper.get());
            // The same controller object that getPlayController returns.
            PlayActivity_MembersInjector.injectPlayController(playActivity, this.playController.get());
            PlayActivity_MembersInjector.injectMetricsConsumer(playActivity, Preconditions.checkNotNullFromComponent(this.appComponent.metricsConsumer()));
            PlayActivity_MembersInjector.injectCallMetricsFactory(playActivity, Preconditions.checkNotNullFromComponent(this.appComponent.callMetricsFactory()));
            return playActivity;
        }

        @Override
        public PlayController getPlayController() {
            return this.playController.get();
        }

        @Override
        public void inject(PlayActivity playActivity) {
            this.injectPlayActivity(playActivity);
        }

        @Override
        public AudioSettingsRepository getAudioSettingsRepository() {
            return AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.provideRepository(
                    Preconditions.checkNotNullFromComponent(this.appComponent.newPrivateApi()),
                    Preconditions.checkNotNullFromComponent(this.appComponent.context()));
        }

        /**
         * Built anew on each call from the dispatcher singleton, so different holders share one
         * dispatcher.
         */
        private GameModeHolder gameModeHolder() {
            return GameUseCasesModule_ProvideGameModeHolderFactory.provideGameModeHolder(gameStatesDispatcherUseCase.get());
        }

        /**
         * Delegates to the application component's context on each get(). It is used by the
         * resolution-weight repository, the ShangYung player, the audio controller and
         * gameComposeUseCase.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent appComponent;

            GetAppContextProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // checkNotNullFromComponent turns a null from the parent into a
                // NullPointerException at this point, rather than passing null into a consumer.
                return Preconditions.checkNotNullFromComponent(this.appComponent.context());
            }
        }

        /**
         * Reads the parent's shared preferences on each get(). It is used by audioEffectsHelper
         * and gameEffectsHelper.
         */
        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent appComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.sharedPreferences());
            }
        }

        /**
         * Used by the play controller, the initial SDP use case, endGameUseCase and
         * gameComposeUseCase. Whether they share one consumer is decided by the application
         * component.
         */
        private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
            private final AlnorelApplicationComponent appComponent;

            GetMetricsConsumerProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MetricsConsumer get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.metricsConsumer());
            }
        }

        /**
         * Forwards to the parent's call-metrics factory and is consumed by the play controller and
         * gameComposeUseCase.
         */
        private static final class GetCallMetricsFactoryProvider implements Provider<CallMetricsFactory> {
            private final AlnorelApplicationComponent appComponent;

            GetCallMetricsFactoryProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CallMetricsFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.callMetricsFactory());
            }
        }

        /**
         * Read by the call-flags and video-quality factories. This component does no caching here.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final AlnorelApplicationComponent appComponent;

            GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.firebaseRemoteConfig());
            }
        }

        /**
         * Supplies the mode-to-parameters mapper to the video quality use case only. The component
         * passed to the constructor is stored as the mappers component.
         */
        private static final class GetMediaVideoModeToVideoParametersMapperProvider implements Provider<Mapper<MediaVideoMode, VideoParameters>> {
            private final PetcMappersComponent mappersComponent;

            GetMediaVideoModeToVideoParametersMapperProvider(PetcMappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<MediaVideoMode, VideoParameters> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getMediaVideoModeToVideoParametersMapper());
            }
        }

        /**
         * Supplies the application config to the video quality use case and to both initial
         * stream-config factories.
         */
        private static final class GetApplicationConfigProvider implements Provider<ApplicationConfig> {
            private final AlnorelApplicationComponent appComponent;

            GetApplicationConfigProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApplicationConfig get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.applicationConfig());
            }
        }

        /**
         * Provides Gson to the video quality use case, the token decryptor and the effects helper.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent appComponent;

            GetGsonProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.gson());
            }
        }

        /**
         * Used by the initial video config, the video choice and both video update handlers.
         */
        private static final class GetMediaVideoModeCapToMediaVideoModeMapperProvider implements Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> {
            private final PetcMappersComponent mappersComponent;

            GetMediaVideoModeCapToMediaVideoModeMapperProvider(PetcMappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<MediaVideoModeCap, MediaVideoMode> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getMediaVideoModeCapToMediaVideoModeMapper());
            }
        }

        /**
         * The reverse of the mode-to-parameters mapper above. Its only consumer is
         * chooseVideoStreamConfigurationUseCase.
         */
        private static final class GetVideoParametersToMediaVideoModeMapperProvider implements Provider<Mapper<VideoParameters, MediaVideoMode>> {
            private final PetcMappersComponent mappersComponent;

            GetVideoParametersToMediaVideoModeMapperProvider(PetcMappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<VideoParameters, MediaVideoMode> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getVideoParametersToMediaVideoModeMapper());
            }
        }

        /**
         * Shared by the initial audio config and the duplex audio request and response use cases.
         */
        private static final class GetMediaAudioInfoCodecMapperProvider implements Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> {
            private final PetcMappersComponent mappersComponent;

            GetMediaAudioInfoCodecMapperProvider(PetcMappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getMediaAudioInfoCodecMapper());
            }
        }

        /**
         * This use case, like the other petc delegates that follow, is read on each get() from the
         * petc component given at creation.
         */
        private static final class GetGameInfoUseCaseProvider implements Provider<GameInfoUseCase> {
            private final PetcComponent petcComponent;

            GetGameInfoUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public GameInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getGameInfoUseCase());
            }
        }

        /**
         * Its only consumer is gameComposeUseCase, which receives it as a provider, so the lookup
         * is deferred until that use case calls get().
         */
        private static final class GetEnqueueUseCaseProvider implements Provider<EnqueueUseCase> {
            private final PetcComponent petcComponent;

            GetEnqueueUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public EnqueueUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getEnqueueUseCase());
            }
        }

        /**
         * Passed to gameComposeUseCase alongside the update-sending delegate below.
         */
        private static final class GetSendInviteUseCaseProvider implements Provider<SendInviteUseCase> {
            private final PetcComponent petcComponent;

            GetSendInviteUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public SendInviteUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getSendInviteUseCase());
            }
        }

        /**
         * Supplies the update-sending use case to gameComposeUseCase.
         */
        private static final class GetSendUpdateUseCaseProvider implements Provider<SendUpdateUseCase> {
            private final PetcComponent petcComponent;

            GetSendUpdateUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public SendUpdateUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getSendUpdateUseCase());
            }
        }

        /**
         * Read both by endGameUseCase and by gameComposeUseCase.
         */
        private static final class GetByeUseCaseProvider implements Provider<ByeUseCase> {
            private final PetcComponent petcComponent;

            GetByeUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ByeUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getByeUseCase());
            }
        }

        /**
         * Like the bye delegate, it feeds both endGameUseCase and gameComposeUseCase.
         */
        private static final class GetDequeueUseCaseProvider implements Provider<DequeueUseCase> {
            private final PetcComponent petcComponent;

            GetDequeueUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public DequeueUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getDequeueUseCase());
            }
        }

        /**
         * One of five listener delegates, all consumed by gameComposeUseCase.
         */
        private static final class GetListenUpdateRequestsUseCaseProvider implements Provider<ListenUpdateRequestsUseCase> {
            private final PetcComponent petcComponent;

            GetListenUpdateRequestsUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ListenUpdateRequestsUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getListenUpdateRequestsUseCase());
            }
        }

        /**
         * Forwards the bye-request listener to gameComposeUseCase.
         */
        private static final class GetListenByeRequestsUseCaseProvider implements Provider<ListenByeRequestsUseCase> {
            private final PetcComponent petcComponent;

            GetListenByeRequestsUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ListenByeRequestsUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getListenByeRequestsUseCase());
            }
        }

        /**
         * Forwards the enqueue-request listener to gameComposeUseCase.
         */
        private static final class GetListenEnqueueRequestsUseCaseProvider implements Provider<ListenEnqueueRequestsUseCase> {
            private final PetcComponent petcComponent;

            GetListenEnqueueRequestsUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ListenEnqueueRequestsUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getListenEnqueueRequestsUseCase());
            }
        }

        /**
         * Forwards the dequeue-request listener to gameComposeUseCase.
         */
        private static final class GetListenDequeueRequestsUseCaseProvider implements Provider<ListenDequeueRequestsUseCase> {
            private final PetcComponent petcComponent;

            GetListenDequeueRequestsUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ListenDequeueRequestsUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getListenDequeueRequestsUseCase());
            }
        }

        /**
         * Forwards the connection listener to gameComposeUseCase.
         */
        private static final class GetListenConnectionUseCaseProvider implements Provider<ListenConnectionUseCase> {
            private final PetcComponent petcComponent;

            GetListenConnectionUseCaseProvider(PetcComponent petcComponent) {
                this.petcComponent = petcComponent;
            }

            @Override
            public ListenConnectionUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.petcComponent.getListenConnectionUseCase());
            }
        }

        /**
         * Read by the token decryptor factory.
         */
        private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
            private final AlnorelApplicationComponent appComponent;

            GetTokenRepositoryProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public TokenRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.tokenRepository());
            }
        }

        /**
         * Taken from the application component, not the petc component, and feeds
         * petcPrivacyModeInteractor.
         */
        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent appComponent;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PetcRepositorySync get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.petcRepositorySync());
            }
        }

        /**
         * Supplies the repository used by petcQueueInfoUseCase together with the poller.
         */
        private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
            private final AlnorelApplicationComponent appComponent;

            GetQueueInfoRepositoryProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public QueueInfoRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.queueInfoRepository());
            }
        }

        /**
         * The last delegate. The presenter factory is its only consumer, through initPresenter.
         */
        private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
            private final AlnorelApplicationComponent appComponent;

            GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OnboardingTrackerActionInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.onboardingTrackerActionInteractor());
            }
        }
    }
}
