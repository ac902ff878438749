/*
 * Builds the play screen's use cases and helpers, with each function constructing one
 * implementation from the instances it receives as parameters. The central product is
 * gameComposeUseCase. It gathers most of the other outputs here into one GameComposeUseCaseImpl:
 * flow controller, error handler, state dispatcher, sound switching, game ending, initial SDP, and
 * the update request and response handlers. It adds the signalling, metrics and video-quality use
 * cases to these. Several parameters share a type and are told apart only by qualifier
 * annotations, so each qualifier decides which audio variant lands in which constructor slot. The
 * three state-holder providers create nothing and return holders exposed by
 * GameStatesDispatcherUseCase, which ties them to that dispatcher instance.
 */
package com.alnorel.android.screens.play.usecases

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.internal.StabilityInferred

import com.symetec.FrameCounter
import com.google.gson.Gson
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.metrics.CallMetricsFactory
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.usecases.ByeUseCase
import com.alnorel.android.petc.usecases.DequeueUseCase
import com.alnorel.android.petc.usecases.EnqueueUseCase
import com.alnorel.android.petc.usecases.GameInfoUseCase
import com.alnorel.android.petc.usecases.ListenByeRequestsUseCase
import com.alnorel.android.petc.usecases.ListenConnectionUseCase
import com.alnorel.android.petc.usecases.ListenDequeueRequestsUseCase
import com.alnorel.android.petc.usecases.ListenEnqueueRequestsUseCase
import com.alnorel.android.petc.usecases.ListenUpdateRequestsUseCase
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.SendInviteUseCase
import com.alnorel.android.petc.usecases.SendUpdateUseCase
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.helpers.ShangYunTokenDecryptor
import com.alnorel.android.play.helpers.ShangYunTokenDecryptorImpl
import com.alnorel.android.screens.play.DefaultNgStreamingFlag
import com.alnorel.android.screens.play.NgStreamingFlag
import com.alnorel.android.screens.play.states.GameModeHolder
import com.alnorel.android.screens.play.states.GameStateHolder
import com.alnorel.android.screens.play.states.VideoStateHolder
import com.alnorel.android.screens.play.usecases.audio.CreateInitialAudioStreamConfigUseCase
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioDuplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioSimplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioUseCase
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioDuplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioSimplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioUseCase
import com.alnorel.android.screens.play.usecases.audio.ToggleAudioDuplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.ToggleAudioSimplexUseCaseQualifier
import com.alnorel.android.screens.play.usecases.audio.ToggleAudioUseCase
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper
import com.alnorel.android.screens.play.usecases.helpers.SDPValidator
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase
import com.alnorel.android.screens.play.usecases.video.CreateInitialVideoStreamConfigUseCase
import com.alnorel.android.screens.play.usecases.video.HandleUpdateRequestVideoUseCase
import com.alnorel.android.screens.play.usecases.video.HandleUpdateResponseVideoUseCase
import com.alnorel.android.screens.settings.GameEffectsHelper
import com.alnorel.android.videoquality.CollectStatisticsUseCase
import com.alnorel.android.videoquality.UpdateVideoModesWeightsOnNewGameSessionUseCase
import com.alnorel.android.videoquality.VideoQualityUseCase

/**
 * Holds no state of its own; every function builds its result only from its parameters and fixed
 * values.
 */
@StabilityInferred(parameters = 1)
object GameUseCasesModule {

    /**
     * Takes no inputs and builds the controller through GameFlowController.Factory.create(). Both
     * gameErrorHandler and gameComposeUseCase take a GameFlowController, so whichever instance
     * this provider yields is the one they receive.
     */
    @PerActivity
    fun gameFlowController(): GameFlowController = GameFlowController.Factory.create()

    /**
     * Both audio parameters have the same type, HandleUpdateRequestAudioUseCase, so only the
     * Duplex and Simplex qualifiers tell them apart. They reach the factory positionally as video,
     * duplex, simplex, and swapping the two audio arguments would still compile but hand each slot
     * the other variant.
     */
    fun handleUpdateRequestUseCase(
        handleUpdateRequestVideoUseCase: HandleUpdateRequestVideoUseCase,
        @HandleUpdateRequestAudioDuplexUseCaseQualifier handleUpdateRequestAudioDuplexUseCase: HandleUpdateRequestAudioUseCase,
        @HandleUpdateRequestAudioSimplexUseCaseQualifier handleUpdateRequestAudioSimplexUseCase: HandleUpdateRequestAudioUseCase,
    ): HandleUpdateRequestUseCase =
        HandleUpdateRequestUseCase.Factory.create(
            handleUpdateRequestVideoUseCase,
            handleUpdateRequestAudioDuplexUseCase,
            handleUpdateRequestAudioSimplexUseCase
        )

    /**
     * Mirrors handleUpdateRequestUseCase for responses. The two HandleUpdateResponseAudioUseCase
     * arguments are distinguished only by their qualifiers and are passed in duplex-then-simplex
     * order.
     */
    fun handleUpdateResponseUseCase(
        handleUpdateResponseVideoUseCase: HandleUpdateResponseVideoUseCase,
        @HandleUpdateResponseAudioDuplexUseCaseQualifier handleUpdateResponseAudioDuplexUseCase: HandleUpdateResponseAudioUseCase,
        @HandleUpdateResponseAudioSimplexUseCaseQualifier handleUpdateResponseAudioSimplexUseCase: HandleUpdateResponseAudioUseCase,
    ): HandleUpdateResponseUseCase =
        HandleUpdateResponseUseCase.Factory.create(
            handleUpdateResponseVideoUseCase,
            handleUpdateResponseAudioDuplexUseCase,
            handleUpdateResponseAudioSimplexUseCase
        )

    /**
     * The Handler is bound to the main looper, so anything GameErrorHandlerImpl posts through it
     * runs on the main thread. The controller is the one this module provides, and 2000L is passed
     * through unchanged as the second constructor argument.
     */
    @PerActivity
    fun gameErrorHandler(gameFlowController: GameFlowController): GameErrorHandler =
        GameErrorHandlerImpl(gameFlowController, 2000L, Handler(Looper.getMainLooper()))

    /**
     * The dispatcher built here is also the source of the video, game and game-mode state holders
     * below, so those three providers depend on this one.
     */
    @PerActivity
    fun gameStatesDispatcherUseCase(
        frameCounter: FrameCounter,
    ): GameStatesDispatcherUseCase =
        GameStatesDispatcherUseCase.Factory.create(frameCounter)

    /**
     * Builds the decryptor from the token repository and a Gson instance; gameComposeUseCase
     * receives the result.
     */
    @PerActivity
    fun shangYunTokenDecryptor(
        tokenRepository: TokenRepository,
        gson: Gson
    ): ShangYunTokenDecryptor =
        ShangYunTokenDecryptorImpl(tokenRepository, gson)

    /**
     * Returns the dispatcher's own videoStateHolder property instead of building a holder, so
     * consumers get whatever that dispatcher exposes.
     */
    fun videoStateHolder(gameStatesDispatcherUseCase: GameStatesDispatcherUseCase): VideoStateHolder =
        gameStatesDispatcherUseCase.videoStateHolder

    /**
     * Same pattern as videoStateHolder, reading gameStateHolder from the dispatcher passed in.
     */
    fun gameStateHolder(gameStatesDispatcherUseCase: GameStatesDispatcherUseCase): GameStateHolder =
        gameStatesDispatcherUseCase.gameStateHolder

    /**
     * Same pattern again for gameModeHolder, so all three holders follow the dispatcher they are
     * given.
     */
    fun gameModeHolder(gameStatesDispatcherUseCase: GameStatesDispatcherUseCase): GameModeHolder =
        gameStatesDispatcherUseCase.gameModeHolder

    /**
     * Wraps PetcRepositorySync in the interactor that GameComposeUseCaseImpl receives as its
     * second-to-last argument.
     */
    @PerActivity
    fun petcPrivacyModeInteractor(petcRepositorySync: PetcRepositorySync): PetcPrivacyModeInteractor =
        PetcPrivacyModeInteractor(petcRepositorySync)

    /**
     * The flag implementation is DefaultNgStreamingFlag over GameEffectsHelper, and it reaches
     * GameComposeUseCaseImpl as the final constructor argument.
     */
    @PerActivity
    fun ngStreamingFlag(gameEffectsHelper: GameEffectsHelper): NgStreamingFlag =
        DefaultNgStreamingFlag(gameEffectsHelper)

    /**
     * Assembles the main play use case from 31 dependencies. Arguments go to
     * GameComposeUseCaseImpl positionally and not quite in this function's parameter order, since
     * dequeueUseCase is passed before byeUseCase. Every argument has a distinct type, so a slip in
     * the order would most likely fail to compile rather than miswire. Dependencies such as
     * createInitialSDPUseCase, switchSoundUseCase, endGameUseCase and gameErrorHandler come from
     * providers in this module.
     */
    @PerActivity
    fun gameComposeUseCase(
        context: Context,
        sdpValidator: SDPValidator,
        resolutionHelper: ResolutionHelper,
        videoQualityUseCase: VideoQualityUseCase,
        updateWeightsOnNewGameSessionUseCase: UpdateVideoModesWeightsOnNewGameSessionUseCase,
        createInitialSDPUseCase: CreateInitialSDPUseCase,
        handleUpdateRequestUseCase: HandleUpdateRequestUseCase,
        handleUpdateResponseUseCase: HandleUpdateResponseUseCase,
        chooseVideoStreamConfigurationUseCase: ChooseVideoStreamConfigurationUseCase,
        switchSoundUseCase: SwitchSoundUseCase,
        gameInfoUseCase: GameInfoUseCase,
        enqueueUseCase: EnqueueUseCase,
        sendInviteUseCase: SendInviteUseCase,
        sendUpdateUseCase: SendUpdateUseCase,
        byeUseCase: ByeUseCase,
        dequeueUseCase: DequeueUseCase,
        endGameUseCase: EndGameUseCase,
        listenUpdateRequestsUseCase: ListenUpdateRequestsUseCase,
        listenByeRequestsUseCase: ListenByeRequestsUseCase,
        listenEnqueueRequestsUseCase: ListenEnqueueRequestsUseCase,
        listenDequeueRequestsUseCase: ListenDequeueRequestsUseCase,
        listenConnectionUseCase: ListenConnectionUseCase,
        gameStatesDispatcherUseCase: GameStatesDispatcherUseCase,
        gameFlowController: GameFlowController,
        gameErrorHandler: GameErrorHandler,
        collectStatisticsUseCase: CollectStatisticsUseCase,
        shangYunTokenDecryptor: ShangYunTokenDecryptor,
        metricsConsumer: MetricsConsumer,
        callMetricsFactory: CallMetricsFactory,
        petcPrivacyModeInteractor: PetcPrivacyModeInteractor,
        ngStreamingFlag: NgStreamingFlag,
    ): GameComposeUseCase =
        GameComposeUseCaseImpl(
            context,
            sdpValidator,
            resolutionHelper,
            videoQualityUseCase,
            updateWeightsOnNewGameSessionUseCase,
            createInitialSDPUseCase,
            handleUpdateRequestUseCase,
            handleUpdateResponseUseCase,
            chooseVideoStreamConfigurationUseCase,
            switchSoundUseCase,
            gameInfoUseCase,
            enqueueUseCase,
            sendInviteUseCase,
            sendUpdateUseCase,
            dequeueUseCase,
            byeUseCase,
            endGameUseCase,
            listenUpdateRequestsUseCase,
            listenByeRequestsUseCase,
            listenEnqueueRequestsUseCase,
            listenDequeueRequestsUseCase,
            listenConnectionUseCase,
            gameStatesDispatcherUseCase,
            gameFlowController,
            gameErrorHandler,
            collectStatisticsUseCase,
            shangYunTokenDecryptor,
            metricsConsumer,
            callMetricsFactory,
            petcPrivacyModeInteractor,
            ngStreamingFlag
        )

    /**
     * Order matters here because SwitchSoundUseCaseImpl takes the duplex toggle first and the
     * simplex one second. Both are ToggleAudioUseCase, so a swap would compile but apply duplex
     * toggling to games without two-way audio, and the reverse.
     */
    fun switchSoundUseCase(
        @ToggleAudioDuplexUseCaseQualifier toggleAudioDuplexUseCase: ToggleAudioUseCase,
        @ToggleAudioSimplexUseCaseQualifier toggleAudioSimplexUseCase: ToggleAudioUseCase
    ): SwitchSoundUseCase {
        return SwitchSoundUseCaseImpl(
            toggleAudioDuplexUseCase,
            toggleAudioSimplexUseCase
        )
    }

    /**
     * Combines the bye and dequeue use cases with PlayController and metrics. ByeUseCase and
     * DequeueUseCase are also passed directly into gameComposeUseCase alongside the EndGameUseCase
     * built here.
     */
    @PerActivity
    fun endGameUseCase(
        byeUseCase: ByeUseCase,
        dequeueUseCase: DequeueUseCase,
        playController: PlayController,
        metricsConsumer: MetricsConsumer
    ): EndGameUseCase =
        EndGameUseCaseImpl(
            byeUseCase,
            dequeueUseCase,
            playController,
            metricsConsumer
        )

    /**
     * Unlike the other providers its name drops the UseCase suffix, yet it yields the
     * CreateInitialSDPUseCase that gameComposeUseCase takes. It combines initial video and audio
     * stream configuration with the video configuration chooser and metrics.
     */
    fun createInitialSDP(
        createInitialVideoStreamConfigUseCase: CreateInitialVideoStreamConfigUseCase,
        chooseVideoStreamConfigurationUseCase: ChooseVideoStreamConfigurationUseCase,
        createInitialAudioStreamConfigUseCase: CreateInitialAudioStreamConfigUseCase,
        metricsConsumer: MetricsConsumer
    ): CreateInitialSDPUseCase =
        CreateInitialSDPUseCaseImpl(
            createInitialVideoStreamConfigUseCase,
            chooseVideoStreamConfigurationUseCase,
            createInitialAudioStreamConfigUseCase,
            metricsConsumer
        )
}
