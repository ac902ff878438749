/*
 * Runs one streaming game session for a single cube id: it queues the client, negotiates SDP
 * sessions through invite and update requests, picks a streaming mode, turns video quality
 * suggestions into updates, and tears the session down again. startGame2 stores the config, hands
 * a listener to GameFlowController and subscribes to connection changes; once video mode weights
 * are refreshed it starts the request listeners and requests REQUEST_GAME_INFO. From then on
 * actions are requested through requestAction, the listener methods carry out the steps, and each
 * step or use case callback reports back with onActionCompleted or requests the next action. All
 * steps share mutable state held here: the game info model, the invite and current SDP sessions,
 * the capability lists, video parameters, streaming mode and statistics.
 */
package com.alnorel.android.screens.play.usecases;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alnorel.android.common.old.Functions;
import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.metrics.CallEndValue;
import com.alnorel.android.metrics.CallInitiate;
import com.alnorel.android.metrics.CallInitiateValue;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.CallStart;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.model.GameInfoModelExtKt;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.petc.usecases.ByeUseCase;
import com.alnorel.android.petc.usecases.DequeueUseCase;
import com.alnorel.android.petc.usecases.EnqueueUseCase;
import com.alnorel.android.petc.usecases.GameInfoUseCase;
import com.alnorel.android.petc.usecases.ListenByeRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenConnectionUseCase;
import com.alnorel.android.petc.usecases.ListenDequeueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenEnqueueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenGameInfoUseCase;
import com.alnorel.android.petc.usecases.ListenUpdateRequestsUseCase;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.SendInviteUseCase;
import com.alnorel.android.petc.usecases.SendUpdateUseCase;
import com.alnorel.android.petc.usecases.throwable.RequestTimeoutException;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.helpers.NetworkHelper;
import com.alnorel.android.play.helpers.ShangYunTokenDecryptor;
import com.alnorel.android.play.model.ShangYunStreamSettings;
import com.alnorel.android.play.model.Statistics;
import com.alnorel.android.play.model.StreamingMode;
import com.alnorel.android.screens.play.NgStreamingFlag;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.screens.play.usecases.helpers.SDPValidator;
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.videoquality.CollectStatisticsUseCase;
import com.alnorel.android.videoquality.UpdateVideoModesWeightsOnNewGameSessionUseCase;
import com.alnorel.android.videoquality.VideoQualityUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.SetsKt;

/**
 * Every callback and listener is a field created once with this object, so state such as retry
 * counters and the stored stop-time response lives as long as the object rather than one game.
 */
class GameComposeUseCaseImpl implements GameComposeUseCase {

    private static final String TAG = "GameComposeUseCaseImpl";

    @NonNull
    private final Context context;
    @NonNull
    private final SDPValidator sdpValidator;
    @NonNull
    private final ResolutionHelper resolutionHelper;
    @NonNull
    private final VideoQualityUseCase videoQualityUseCase;
    @NonNull
    private final UpdateVideoModesWeightsOnNewGameSessionUseCase updateVideoModesWeightsUseCase;
    @NonNull
    private final CreateInitialSDPUseCase createInitialSdpUseCase;
    @NonNull
    private final HandleUpdateRequestUseCase handleUpdateRequestUseCase;
    @NonNull
    private final HandleUpdateResponseUseCase handleUpdateResponseUseCase;
    @NonNull
    private final ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase;
    @NonNull
    private final GameInfoUseCase gameInfoUseCase;
    @NonNull
    private final EnqueueUseCase enqueueUseCase;
    @NonNull
    private final SendInviteUseCase sendInviteUseCase;
    @NonNull
    private final SendUpdateUseCase sendUpdateUseCase;
    @NonNull
    private final SwitchSoundUseCase switchSoundUseCase;
    @NonNull
    private final ByeUseCase byeUseCase;
    @NonNull
    private final DequeueUseCase dequeueUseCase;
    @NonNull
    private final EndGameUseCase endGameUseCase;
    @NonNull
    private final ListenUpdateRequestsUseCase listenUpdateRequestsUseCase;
    @NonNull
    private final ListenByeRequestsUseCase listenByeRequestsUseCase;
    @NonNull
    private final ListenEnqueueRequestsUseCase listenEnqueueRequestsUseCase;
    @NonNull
    private final ListenDequeueRequestsUseCase listenDequeueRequestsUseCase;
    @NonNull
    private final ListenConnectionUseCase listenConnectionUseCase;
    @NonNull
    private final GameStatesDispatcherUseCase gameStatesDispatcherUseCase;
    @NonNull
    private final GameFlowController gameFlowController;
    @NonNull
    private final GameErrorHandler gameErrorHandler;
    @NonNull
    private final CollectStatisticsUseCase collectStatisticsUseCase;
    @NonNull
    private final ShangYunTokenDecryptor shangYunTokenDecryptor;
    @NonNull
    private final MetricsConsumer metricsConsumer;
    @NonNull
    private final CallMetricsFactory callMetricsFactory;
    @NonNull
    private final PetcPrivacyModeInteractor privacyModeInteractor;
    @NonNull
    private final NgStreamingFlag ngStreamingFlag;

    /**
     * Single instances; the suggestion listener is registered with videoQualityUseCase only for a
     * player in PJSIP mode and removed again in stopWatchingStream.
     */
    private final VideoQualityUseCase.OnSuggestionListener onSuggestionListener = new OnSuggestionListenerImpl();
    private final GameStatesDispatcherUseCase.OnVideoStreamFreezeListener onVideoStreamFreezeListener = new OnVideoStreamFreezeListenerImpl();

    /**
     * One callback instance per use case; the enqueue, invite and update callbacks keep retry
     * counters that reset only after a success, so a failure count can carry over into a later
     * attempt within this object's life.
     */
    private final GameInfoUseCase.Callback gameInfoCallback = new GameInfoUseCaseCallbackImpl();
    private final EnqueueUseCase.Callback enqueueCallback = new EnqueueUseCaseCallbackImpl();
    private final SendInviteUseCase.Callback sendInviteCallback = new SendInviteUseCaseCallbackImpl();
    private final SendUpdateUseCase.Callback sendUpdateCallback = new SendUpdateUseCaseCallbackImpl();
    private final EndGameUseCase.Callback endGameCallback = new EndGameUseCaseCallbackImpl();
    private final ListenUpdateRequestsUseCase.Callback listenUpdateRequestsCallback = new ListenUpdateRequestsUseCaseCallbackImpl();
    private final ListenByeRequestsUseCase.Callback listenByeRequestsCallback = new ListenByeRequestsUseCaseCallbackImpl();
    private final ListenEnqueueRequestsUseCase.Callback listenEnqueueRequestsCallback = new ListenEnqueueRequestsUseCaseCallbackImpl();
    private final ListenDequeueRequestsUseCase.Callback listenDequeueRequestsCallback = new ListenDequeueRequestsUseCaseCallbackImpl();
    private final ListenConnectionUseCase.Callback listenConnectionCallback = new ListenConnectionUseCaseCallbackImpl();
    /**
     * Used only on retry paths: a failed invite sends bye through the first, a failed enqueue
     * sends dequeue through the second, and each requests its original action again on success.
     */
    private final ByeUseCase.Callback failedToInviteByeCallback = new FailedToInviteByeUseCaseCallback();
    private final DequeueUseCase.Callback failedToEnqueueDequeueCallback = new FailedToEnqueueDequeueUseCaseCallback();

    private final GameFlowController.Listener gameFlowControllerListener = new GameFlowControllerListenerImpl();

    /**
     * Null before the first game info arrives and again after stopGame; several checks read null
     * here as no game running, for example setSoundAndMicEnabled and the OFF branch of the privacy
     * observer.
     */
    @Nullable
    private GameInfoModel currentGameInfoModel;
    /**
     * Filled from the first game info model whose lists are non-empty and never cleared in this
     * class, so later game info does not replace them; both lists feed initial SDP creation,
     * update handling and configuration choice.
     */
    private final List<MediaVideoModeCap> videoModeCapabilities = new ArrayList<>();
    private final List<MediaAudioModeCap> audioModeCapabilities = new ArrayList<>();
    /**
     * The SDP this client builds in invite(); getVideoStreamSettings takes its video ssrc for
     * anyone not in spectator position.
     */
    private SDPSession inviteSdp;
    /**
     * The cube's answer to the invite, or the locally built SDP when ShangYun or NG streaming
     * skips the invite. Null means no invite is in place, which makes invite() build and send a
     * new one; it is cleared on stop, on a spectator bye and before an invite retry.
     */
    private SDPSession cubeInviteResponseSdp;
    /**
     * The SDP in force, replaced after invite responses, remote update requests and Enet-related
     * update responses; update() sends a modified copy but leaves this field alone until an answer
     * is handled.
     */
    @Nullable
    private SDPSession currentSdp;
    /**
     * Set from the preferred mode in startWatchingStream and replaced by each quality suggestion;
     * read when building the invite, handling updates and choosing a configuration.
     */
    private VideoParameters videoParameters;
    /**
     * Accumulates events for one session and is replaced by a fresh instance after stopGame
     * publishes it.
     */
    private Statistics statistics = Statistics.newInstance();
    /**
     * Decided by defineStreamingMode2 after an invite, and null until then.
     */
    @Nullable
    private StreamingMode streamingMode;
    /**
     * Decrypted in startGame2 and kept as it was when decryption fails; its presence is what
     * allows SHANG_YUN mode and the ShangYun flag in the initial SDP.
     */
    @Nullable
    private ShangYunStreamSettings shangYunStreamSettings;
    /**
     * Set first in startGame2; most methods read the cube id from it, so they need startGame2 to
     * have run.
     */
    private GameConfig config;
    /**
     * Set in onSubscribe of the privacy observer; disposed before resubscribing and in destroy.
     */
    @Nullable
    private Disposable privacyModeDisposable;

    /**
     * Only stores the collaborators; no use case runs until startGame2.
     */
    GameComposeUseCaseImpl(@NonNull Context context,
                           @NonNull SDPValidator sdpValidator,
                           @NonNull ResolutionHelper resolutionHelper,
                           @NonNull VideoQualityUseCase videoQualityUseCase,
                           @NonNull UpdateVideoModesWeightsOnNewGameSessionUseCase updateVideoModesWeightsUseCase,
                           @NonNull CreateInitialSDPUseCase createInitialSdpUseCase,
                           @NonNull HandleUpdateRequestUseCase handleUpdateRequestUseCase,
                           @NonNull HandleUpdateResponseUseCase handleUpdateResponseUseCase,
                           @NonNull ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
                           @NonNull SwitchSoundUseCase switchSoundUseCase,
                           @NonNull GameInfoUseCase gameInfoUseCase,
                           @NonNull EnqueueUseCase enqueueUseCase,
                           @NonNull SendInviteUseCase sendInviteUseCase,
                           @NonNull SendUpdateUseCase sendUpdateUseCase,
                           @NonNull DequeueUseCase dequeueUseCase,
                           @NonNull ByeUseCase byeUseCase,
                           @NonNull EndGameUseCase endGameUseCase,
                           @NonNull ListenUpdateRequestsUseCase listenUpdateRequestsUseCase,
                           @NonNull ListenByeRequestsUseCase listenByeRequestsUseCase,
                           @NonNull ListenEnqueueRequestsUseCase listenEnqueueRequestsUseCase,
                           @NonNull ListenDequeueRequestsUseCase listenDequeueRequestsUseCase,
                           @NonNull ListenConnectionUseCase listenConnectionUseCase,
                           @NonNull GameStatesDispatcherUseCase gameStatesDispatcherUseCase,
                           @NonNull GameFlowController gameFlowController,
                           @NonNull GameErrorHandler gameErrorHandler,
                           @NonNull CollectStatisticsUseCase collectStatisticsUseCase,
                           @NonNull ShangYunTokenDecryptor shangYunTokenDecryptor,
                           @NonNull MetricsConsumer metricsConsumer,
                           @NonNull CallMetricsFactory callMetricsFactory,
                           @NonNull PetcPrivacyModeInteractor privacyModeInteractor,
                           @NonNull NgStreamingFlag ngStreamingFlag) {
        this.context = context;
        this.sdpValidator = sdpValidator;
        this.resolutionHelper = resolutionHelper;
        this.videoQualityUseCase = videoQualityUseCase;
        this.updateVideoModesWeightsUseCase = updateVideoModesWeightsUseCase;
        this.createInitialSdpUseCase = createInitialSdpUseCase;
        this.handleUpdateRequestUseCase = handleUpdateRequestUseCase;
        this.handleUpdateResponseUseCase = handleUpdateResponseUseCase;
        this.chooseVideoStreamConfigurationUseCase = chooseVideoStreamConfigurationUseCase;
        this.gameInfoUseCase = gameInfoUseCase;
        this.enqueueUseCase = enqueueUseCase;
        this.sendInviteUseCase = sendInviteUseCase;
        this.sendUpdateUseCase = sendUpdateUseCase;
        this.switchSoundUseCase = switchSoundUseCase;
        this.byeUseCase = byeUseCase;
        this.dequeueUseCase = dequeueUseCase;
        this.endGameUseCase = endGameUseCase;
        this.listenUpdateRequestsUseCase = listenUpdateRequestsUseCase;
        this.listenByeRequestsUseCase = listenByeRequestsUseCase;
        this.listenEnqueueRequestsUseCase = listenEnqueueRequestsUseCase;
        this.listenDequeueRequestsUseCase = listenDequeueRequestsUseCase;
        this.listenConnectionUseCase = listenConnectionUseCase;
        this.gameStatesDispatcherUseCase = gameStatesDispatcherUseCase;
        this.gameFlowController = gameFlowController;
        this.gameErrorHandler = gameErrorHandler;
        this.collectStatisticsUseCase = collectStatisticsUseCase;
        this.shangYunTokenDecryptor = shangYunTokenDecryptor;
        this.metricsConsumer = metricsConsumer;
        this.callMetricsFactory = callMetricsFactory;
        this.privacyModeInteractor = privacyModeInteractor;
        this.ngStreamingFlag = ngStreamingFlag;
    }

    @Override
    public void setSoundAndMicEnabled(boolean isSoundEnabled, boolean isMicEnabled) {
        PlottLogger.info(TAG, "turnSound(): isSoundEnabled=" + isSoundEnabled
                + " isMicEnabled=" + isMicEnabled);

        // ShangYun and NG streaming skip the PetC update path, and without game info there is no
        // session to update; in both cases the request is dropped and nothing is kept for later.
        if (streamingMode == StreamingMode.SHANG_YUN || streamingMode == StreamingMode.NG_STREAMING) {
            PlottLogger.info(TAG, "turnSound() skipped since we don't need to send updates to PetC with ShangYung or NG Streaming");
            return;
        } else if (currentGameInfoModel == null) {
            PlottLogger.info(TAG, "turnSound(): not in the game already/yet, skipping");
            return;
        }

        // switchSound runs on the io scheduler with the current SDP and game info; the SDP it
        // emits is sent as an update through sendUpdateWithSdp, while an error is only logged, so
        // the flow controller never hears of the failure.
        switchSoundUseCase.switchSound(
                config.getCubeId(),
                isSoundEnabled,
                isMicEnabled,
                currentSdp,
                currentGameInfoModel
        )
                .subscribeOn(Schedulers.io())
                .subscribe(this::sendUpdateWithSdp,
                        throwable -> logTurnSoundFailure(isSoundEnabled, isMicEnabled, throwable));
    }

    @Override
    public void setPrivacyMode(boolean enable) {
        PlottLogger.info(TAG, String.format(Locale.getDefault(),
                "updatePrivacyModeState(): enablePrivacyMode=%b", enable));
        // Needs config from startGame2 for the cube id.
        privacyModeInteractor.togglePrivacyMode(config.getCubeId(), enable);
    }

    @Override
    public void setStreamType(String streamType) {
        // Records a NETWORK_ACCESS_CHANGED event labelled with the stream type on the shared
        // statistics object and hands it to the collector.
        collectStatisticsUseCase.onStatistics(
                Functions.applyClosure(statistics,
                        statistics -> applyNetworkChangeStatistics(streamType, statistics)));
    }

    @Override
    public void setErrorState(boolean isErrorState) {
        // The flag only reaches the log; either value requests STOP_WATCH_STREAM and then
        // STOP_GAME.
        PlottLogger.info(TAG, String.format(Locale.getDefault(),
                "stopGame(): initiated by user, error=%b", isErrorState));
        stopStreamingAndGame();
    }

    @Override
    public void destroy() {
        // Drops every use case subscription first, then the privacy subscription and the
        // interactor if a subscription was ever made; the finish-game release of video quality,
        // controller and error handler is not part of this.
        releaseResourcesOnStopGame2();

        final Disposable disposable = privacyModeDisposable;
        if (disposable != null) {
            disposable.dispose();
            privacyModeInteractor.dispose();
        }
    }

    @Override
    @NonNull
    public AudioStreamSettings getAudioStreamSettings() {
        // Needs a stored invite response: the address, ports, payload type, ssrc and codecs all
        // come from it, and the speaker flag from the current game info.
        AudioStreamProperties audioStreamProperties = cubeInviteResponseSdp.getAudioStreamProperties();
        String ip = cubeInviteResponseSdp.getIp();
        int port = audioStreamProperties.getPort();
        int localPort = audioStreamProperties.getLocalPort();
        int pt = audioStreamProperties.getPayloadType();
        long ssrc = audioStreamProperties.getSsrc();
        List<MediaAudioCodecInfo<Codec>> codecs = audioStreamProperties.getCodecs();
        boolean isSpeakerAvailable = GameInfoModelExtKt.isTwoWayAudioSupported(currentGameInfoModel);

        return new AudioStreamSettings(
                ip,
                port,
                localPort,
                pt,
                ssrc,
                codecs,
                isSpeakerAvailable
        );
    }

    @Override
    @NonNull
    public VideoStreamSettings getVideoStreamSettings() {
        // Needs currentSdp, cubeInviteResponseSdp and currentGameInfoModel to be set, which holds
        // once INVITE has completed; size and fps come from the current preferred mode, local port
        // and payload type from the invite response.
        VideoStreamProperties videoStreamProperties = currentSdp.getVideoStreamProperties();
        AudioStreamProperties audioStreamProperties = currentSdp.getAudioStreamProperties();
        PlottLogger.info(TAG, "startWatchingStream()\n" +
                "videoStreamProperties=" + videoStreamProperties + '\n' +
                "audioStreamProperties=" + audioStreamProperties);

        long callId = currentSdp.getCallId();
        int width = videoStreamProperties.getPreferredMode().getWidth();
        int height = videoStreamProperties.getPreferredMode().getHeight();
        int fps = videoStreamProperties.getPreferredMode().getFps();
        int localPort = cubeInviteResponseSdp.getVideoStreamProperties().getLocalPort();
        int payloadType = cubeInviteResponseSdp.getVideoStreamProperties().getPayloadType();
        // A spectator takes the ssrc from the current SDP, anyone else from the SDP it built in
        // invite(); in ShangYun or NG mode that is the same object as the stored response.
        SDPSession ssrcSDPSession = currentGameInfoModel.isSpectatorPosition() ? currentSdp : inviteSdp;
        long ssrc = ssrcSDPSession.getVideoStreamProperties().getSsrc();
        int mediaRoute = currentSdp.getMediaRoute();
        boolean isEnetEnabled = currentSdp.isEnetStreamingEnabled();
        boolean isNgEnabled = currentSdp.isNgStreamingEnabled();
        // ShangYun settings are passed only when the current SDP has ShangYun streaming on, and
        // null otherwise even if settings were decrypted.
        ShangYunStreamSettings shangYunStreamSettings = currentSdp.isShangYungStreamingEnabled() ? this.shangYunStreamSettings : null;

        VideoStreamSettings videoStreamSettings = new VideoStreamSettings(
                callId,
                width,
                height,
                fps,
                localPort,
                payloadType,
                ssrc,
                mediaRoute,
                isEnetEnabled,
                isNgEnabled,
                shangYunStreamSettings
        );
        return videoStreamSettings;
    }

    @Override
    public void startGame2(@NonNull GameConfig config) {
        // Also re-entered from PrivacyModeStatusObserver with the same config when status is OFF
        // and no game info is held.
        this.config = config;
        PlottLogger.info(TAG, String.format(Locale.getDefault(),
                "startGame(): cubeId=%d, shangYunData is %b, privacy mode is available %b",
                config.getCubeId(),
                (config.getShangYunEncryptedData() != null), config.isPrivacyModeAvailable()));

        // Ids below 1 are rejected here and again in enqueue, requestGameInfo, invite and update.
        if (config.getCubeId() < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + config.getCubeId());
        }

        // A decryption failure is logged and swallowed: the game still starts, and
        // shangYunStreamSettings keeps its previous value, null on a first start, so
        // defineStreamingMode2 cannot pick SHANG_YUN from this data.
        if (config.getShangYunEncryptedData() != null) {
            try {
                shangYunStreamSettings = shangYunTokenDecryptor.decrypt(config.getShangYunEncryptedData());
            } catch (Exception e) {
                PlottLogger.errorWithThrowable(TAG, e, "Error decrypting SY data");
            }
        }

        // The previous connection subscription is dropped before executing again so a repeated
        // start does not leave two; the connection callbacks refresh weights and then start the
        // flow.
        gameFlowController.setListener(gameFlowControllerListener);
        listenConnectionUseCase.unsubscribe();
        listenConnectionUseCase.execute(listenConnectionCallback);

        // Records START with the cube id as session id on the current statistics object.
        collectStatisticsUseCase.onStatistics(
                Functions.applyClosure(statistics,
                        statistics -> applyStartStatistics(config, statistics)));
    }

    /**
     * Any pending update subscription is dropped before sending, so the latest SDP update is the
     * one with a live callback.
     */
    private void sendUpdateWithSdp(SDPSession sdpSession) throws Exception {
        sendUpdateUseCase.unsubscribe();
        sendUpdateUseCase.execute(config.getCubeId(), sdpSession, sendUpdateCallback);
    }

    private void logTurnSoundFailure(boolean isSoundEnabled,
                                     boolean isMicEnabled,
                                     Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(TAG, throwable, String.format(Locale.US,
                "Can not turn sound for %d (%b, %b)", config.getCubeId(), isSoundEnabled, isMicEnabled));
    }

    @Nullable
    private HandleUpdateResponseUseCase.Response getUpdateResponse(@Nullable SDPSession responseSDP) {
        SDPSession currentSDP = this.currentSdp;

        if (currentSDP == null) {
            PlottLogger.error(TAG, "Current SDP is null for some reason.");
            return null;
        } else if (responseSDP != null) {
            return handleUpdateResponseUseCase.handle(
                    currentSDP,
                    responseSDP,
                    currentGameInfoModel,
                    videoModeCapabilities,
                    audioModeCapabilities,
                    videoParameters
            );
        }
        return null;
    }

    /**
     * Release for FINISH_GAME: stops video quality work, the flow controller and the error
     * handler, which the stop-game release leaves running.
     */
    private void releaseResourcesOnFinishGame2() {
        PlottLogger.info(TAG, "releaseResourcesOnFinishGame()");
        videoQualityUseCase.release();
        gameFlowController.release();
        gameErrorHandler.release();
    }

    /**
     * Shared by stopGame and destroy: request listeners go first, then the connection listener and
     * the weight update, then the one-shot request use cases.
     */
    private void releaseResourcesOnStopGame2() {
        PlottLogger.info(TAG, "releaseResourcesOnStopGame()");
        stopListeningForRequests2();
        listenConnectionUseCase.unsubscribe();
        updateVideoModesWeightsUseCase.dispose();

        gameInfoUseCase.unsubscribe();
        enqueueUseCase.unsubscribe();
        sendInviteUseCase.unsubscribe();
        sendUpdateUseCase.unsubscribe();
    }

    /**
     * Needs currentSdp and has to follow defineStreamingMode2, since the call start value is built
     * from streamingMode and whether the remote IP is IPv6; both callers keep that order.
     */
    private void reportCallStart2() {
        PlottLogger.debug(TAG, "reportCallStart()");
        long callId = currentSdp.getCallId();
        String remoteIP = currentSdp.getIp();
        boolean isV6Address = NetworkHelper.isIpv6Address(remoteIP);
        CallStart callStart = new CallStart(callId, callMetricsFactory.getCallStartValue(streamingMode, isV6Address));
        metricsConsumer.putEvent(callStart);
    }

    /**
     * Throws on null although the parameter is annotated non-null, because the annotation does not
     * stop null at run time.
     */
    private void storeInviteResponseSdp(@NonNull SDPSession cubeInviteResponseSdp) {
        if (cubeInviteResponseSdp == null) {
            throw new IllegalArgumentException("cubeInviteResponseSDP shouldn't be null");
        }
        this.cubeInviteResponseSdp = cubeInviteResponseSdp;
        PlottLogger.info(TAG, String.format(Locale.US, "ANDROID-3051: setCubeInviteResponseSDP, audio properties are presented [%b], codecs size is %d",
                cubeInviteResponseSdp.getAudioStreamProperties() != null,
                cubeInviteResponseSdp.getAudioStreamProperties().getCodecs().size()));
    }

    /**
     * Stores without notifying gameStatesDispatcherUseCase, unlike changeAndNotifyGameInfoModel;
     * used on an enqueue error and after the retry dequeue.
     */
    private void storeCurrentGameInfoModel(@NonNull GameInfoModel currentGameInfoModel) {
        if (currentGameInfoModel == null) {
            throw new IllegalArgumentException("currentGameInfoModel shouldn't be null");
        }
        PlottLogger.warn(TAG, "ANDROID-2807: setCurrentGameInfoModel GameInfoModel is not null.");
        this.currentGameInfoModel = currentGameInfoModel;
    }

    /**
     * Reached only through OnSuggestionListenerImpl; later invite, update and configuration steps
     * read the stored value.
     */
    private synchronized void storeVideoParameters(@NonNull VideoParameters videoParameters) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }
        this.videoParameters = videoParameters;
    }

    /**
     * Stores without notifying the dispatcher; changeAndNotifySdp is the notifying variant.
     */
    private void storeCurrentSdp(@NonNull SDPSession currentSDP) {
        if (currentSDP == null) {
            throw new IllegalArgumentException("currentSDP shouldn't be null");
        }
        this.currentSdp = currentSDP;
    }

    /**
     * Subscribes to update, bye, enqueue and dequeue requests for the cube and registers the
     * freeze listener; it runs after each weight refresh, so the stop path must unsubscribe them
     * before the next start.
     */
    private void startListeningForRequests2() {
        PlottLogger.info(TAG, "startListeningForRequests()");
        listenUpdateRequestsUseCase.execute(config.getCubeId(), listenUpdateRequestsCallback);
        listenByeRequestsUseCase.execute(config.getCubeId(), listenByeRequestsCallback);
        listenEnqueueRequestsUseCase.execute(config.getCubeId(), listenEnqueueRequestsCallback);
        listenDequeueRequestsUseCase.execute(config.getCubeId(), listenDequeueRequestsCallback);
        gameStatesDispatcherUseCase.setVideoStreamFreezeListener(onVideoStreamFreezeListener);
    }

    /**
     * Releases the dispatcher, then unsubscribes the listeners in reverse order of subscription.
     */
    private void stopListeningForRequests2() {
        PlottLogger.info(TAG, "stopListeningForRequests()");
        gameStatesDispatcherUseCase.release();
        listenDequeueRequestsUseCase.unsubscribe();
        listenEnqueueRequestsUseCase.unsubscribe();
        listenByeRequestsUseCase.unsubscribe();
        listenUpdateRequestsUseCase.unsubscribe();
    }

    /**
     * Narrow modes are filtered out; if that leaves nothing, the unfiltered list is used instead.
     * For example, offered modes A and B that are both narrow give an empty filtered list, so A
     * and B are passed on unchanged.
     */
    private void applyOfferedModes(@NonNull SDPSession afterInviteSdp) {
        List<MediaVideoMode> offeredModes = afterInviteSdp.getVideoStreamProperties().getOfferedModes();
        List<MediaVideoMode> newModes = resolutionHelper.removeNarrowModes(offeredModes);
        if (newModes.isEmpty()) {
            newModes = offeredModes;
        }
        videoQualityUseCase.updateVideoModes(newModes);
    }

    /**
     * The previous model is kept so the dispatcher receives old and new; capability lists are
     * copied only while still empty, so the first non-empty lists win and later ones are ignored.
     */
    private void changeAndNotifyGameInfoModel(@NonNull GameInfoModel currentGameInfoModel) {
        if (currentGameInfoModel == null) {
            throw new IllegalArgumentException("currentGameInfoModel shouldn't be null");
        }
        PlottLogger.warn(TAG, "ANDROID-2807: changeAndNotifyAboutCurrentGameInfoModel GameInfoModel is not null.");
        GameInfoModel previousGameInfoModel = this.currentGameInfoModel;
        this.currentGameInfoModel = currentGameInfoModel;
        List<MediaAudioModeCap> receivedAudioModeCapabilities = currentGameInfoModel.getAudioModeCapabilities();
        if (audioModeCapabilities.isEmpty()
                && receivedAudioModeCapabilities != null && !receivedAudioModeCapabilities.isEmpty()) {
            audioModeCapabilities.addAll(receivedAudioModeCapabilities);
        }
        List<MediaVideoModeCap> receivedVideoModeCapabilities = currentGameInfoModel.getVideoModeCapabilities();
        if (videoModeCapabilities.isEmpty()
                && receivedVideoModeCapabilities != null && !receivedVideoModeCapabilities.isEmpty()) {
            videoModeCapabilities.addAll(receivedVideoModeCapabilities);
        }
        gameStatesDispatcherUseCase.onGameInfoChanged(previousGameInfoModel, currentGameInfoModel);
    }

    /**
     * The previous SDP is captured before overwriting so the dispatcher gets both old and new.
     */
    private void changeAndNotifySdp(@NonNull SDPSession currentSDP) {
        if (currentSDP == null) {
            throw new IllegalArgumentException("currentSDP shouldn't be null");
        }
        SDPSession previousSdp = this.currentSdp;
        this.currentSdp = currentSDP;
        gameStatesDispatcherUseCase.onSdpSessionChanged(previousSdp, currentSDP);
    }

    /**
     * Checked in priority order: ShangYun needs both the SDP flag and decrypted settings, then NG,
     * then Enet, with PJSIP as the fallback. An SDP with ShangYun and NG flags but no decrypted
     * settings therefore ends up as NG_STREAMING.
     */
    private void defineStreamingMode2() {
        PlottLogger.debug(TAG, "defineStreamingMode()");
        if (currentSdp.isShangYungStreamingEnabled() && shangYunStreamSettings != null) {
            streamingMode = StreamingMode.SHANG_YUN;
        } else if (currentSdp.isNgStreamingEnabled()) {
            streamingMode = StreamingMode.NG_STREAMING;
        } else if (currentSdp.isEnetStreamingEnabled()) {
            streamingMode = StreamingMode.ENET;
        } else {
            streamingMode = StreamingMode.PJSIP;
        }
    }

    /**
     * Stream stop is requested before game stop; every give-up path and each remote bye or dequeue
     * goes through here.
     */
    private void stopStreamingAndGame() {
        gameFlowController.requestAction(Action.STOP_WATCH_STREAM);
        gameFlowController.requestAction(Action.STOP_GAME);
    }

    /**
     * Static so it touches only the statistics passed in: records START and uses the cube id as
     * session id.
     */
    private static void applyStartStatistics(GameConfig config, Statistics statistics) {
        statistics.recordEvent(Statistics.EventType.START);
        statistics.setSessionId(config.getCubeId());
    }

    private static void applyNetworkChangeStatistics(String streamType, Statistics statistics) {
        statistics.recordEvent(Statistics.EventType.NETWORK_ACCESS_CHANGED);
        statistics.setLabel(streamType);
    }

    /**
     * Answers REQUEST_GAME_INFO: a received model is stored and broadcast before the action
     * completes, and errors go to gameErrorHandler tagged with the same action.
     */
    private final class GameInfoUseCaseCallbackImpl implements GameInfoUseCase.Callback {
        @Override
        public void onGameInfoModelReceived(@NonNull GameInfoModel gameInfoModel) {
            PlottLogger.info(TAG, "GameInfoUseCaseCallbackImpl#onGameInfoModelReceived()");
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            changeAndNotifyGameInfoModel(gameInfoModel);
            gameFlowController.onActionCompleted(Action.REQUEST_GAME_INFO);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.warnWithThrowable(TAG, throwable, "GameInfoUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            gameErrorHandler.handleError(throwable, Action.REQUEST_GAME_INFO);
        }
    }

    /**
     * Handles ENQUEUE; retryCount survives across calls and is reset only by a successful enqueue.
     */
    private final class EnqueueUseCaseCallbackImpl implements EnqueueUseCase.Callback {
        private int retryCount = 0;

        @Override
        public void onEnqueued(@NonNull GameInfoModel gameInfoModel) {
            PlottLogger.info(TAG, "EnqueueUseCaseCallbackImpl#onEnqueued()");
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            changeAndNotifyGameInfoModel(gameInfoModel);
            gameFlowController.onActionCompleted(Action.ENQUEUE);
            retryCount = 0;
        }

        @Override
        public void onError(@NonNull Throwable throwable, @Nullable GameInfoModel gameInfoModel) {
            PlottLogger.errorWithThrowable(TAG, throwable, "EnqueueUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            // An error can still carry game info; it is stored without a dispatcher notification
            // so later steps see the latest queue state.
            if (gameInfoModel != null) {
                storeCurrentGameInfoModel(gameInfoModel);
            }
            // Post-increment allows one retry: the first error sees 0 and dequeues before
            // enqueueing again, the second sees 1 and stops the game and the dispatcher.
            if (retryCount++ < 1) {
                dequeueUseCase.unsubscribe();
                dequeueUseCase.execute(config.getCubeId(), failedToEnqueueDequeueCallback);
            } else {
                PlottLogger.error(TAG, "Enqueue failed, were retries: " + 1);
                stopStreamingAndGame();
                gameStatesDispatcherUseCase.stop();
            }
        }
    }

    /**
     * Handles INVITE answers; a success resets retryCount.
     */
    private final class SendInviteUseCaseCallbackImpl implements SendInviteUseCase.Callback {
        private int retryCount = 0;

        @Override
        public void onInviteSent(@NonNull SDPSession responseInviteSDP) {
            PlottLogger.info(TAG, "SendInviteUseCaseCallbackImpl#onInviteSent()");
            if (responseInviteSDP == null) {
                throw new IllegalArgumentException("responseInviteSDP shouldn't be null");
            }

            // Order matters: the response becomes both invite response and current SDP, the mode
            // is derived from it, the call start metric uses that mode, and only then are offered
            // modes handed to video quality.
            storeInviteResponseSdp(responseInviteSDP);
            storeCurrentSdp(responseInviteSDP);
            defineStreamingMode2();
            reportCallStart2();
            applyOfferedModes(responseInviteSDP);

            // Spectators complete UPDATE instead of INVITE; players compare the response with the
            // current SDP, which here is the response itself, and switch to the client request SDP
            // when Enet is on.
            if (currentGameInfoModel.isSpectatorPosition()) {
                gameFlowController.onActionCompleted(Action.UPDATE);
            } else {
                HandleUpdateResponseUseCase.Response response = getUpdateResponse(responseInviteSDP);
                if (response != null && response.isEnetStreamingEnabled()) {
                    changeAndNotifySdp(response.getClientRequestSDP());
                }
                gameFlowController.onActionCompleted(Action.INVITE);
            }

            retryCount = 0;
        }

        @Override
        public void onError(@NonNull Throwable throwable, @Nullable SDPSession responseInviteSDP) {
            PlottLogger.errorWithThrowable(TAG, throwable, "SendInviteUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            if (responseInviteSDP != null) {
                storeInviteResponseSdp(responseInviteSDP);
            }
            // Two retries: errors one and two send bye and later invite again, the third stops the
            // game. Only the exact RequestTimeoutException class counts as TIMEOUT; any other
            // class, subclasses included, becomes PETC_API_ERROR.
            if (retryCount++ < 2) {
                ISignalAPIClient.PetcByeReason reason =
                        (throwable.getClass() == RequestTimeoutException.class)
                                ? ISignalAPIClient.PetcByeReason.TIMEOUT
                                : ISignalAPIClient.PetcByeReason.PETC_API_ERROR;
                metricsConsumer.sendCallBye(reason);

                byeUseCase.unsubscribe();
                byeUseCase.execute(config.getCubeId(), reason, failedToInviteByeCallback);
            } else {
                PlottLogger.error(TAG, "Invite failed, were retries: " + 2);
                stopStreamingAndGame();
                gameStatesDispatcherUseCase.stop();
            }
        }
    }

    /**
     * Second half of an invite retry, run after the bye for a failed invite.
     */
    private class FailedToInviteByeUseCaseCallback implements ByeUseCase.Callback {
        @Override
        public void onByeSent() {
            PlottLogger.info(TAG, "FailedToInviteByeUseCaseCallback#onByeSent()");
            // Clearing the response is what makes the next invite() build and send a fresh invite
            // instead of completing at once.
            cubeInviteResponseSdp = null;
            metricsConsumer.putEvent(new CallInitiate(callMetricsFactory.getCallInitiateValue(CallInitiateValue.Action.AutoRetry)));
            gameFlowController.requestAction(Action.INVITE);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            PlottLogger.errorWithThrowable(TAG, throwable, "FailedToInviteByeUseCaseCallback#onError()");

            stopStreamingAndGame();
            gameStatesDispatcherUseCase.stop();
        }
    }

    /**
     * Second half of an enqueue retry: after dequeue the returned model is stored and ENQUEUE
     * requested again, while a dequeue error ends the game.
     */
    private final class FailedToEnqueueDequeueUseCaseCallback implements DequeueUseCase.Callback {
        @Override
        public void onDequeued(@NonNull GameInfoModel gameInfoModel) {
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            PlottLogger.info(TAG, "FailedToEnqueueDequeueUseCaseCallback#onDequeued()");
            storeCurrentGameInfoModel(gameInfoModel);
            gameFlowController.requestAction(Action.ENQUEUE);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            PlottLogger.errorWithThrowable(TAG, throwable, "FailedToEnqueueDequeueUseCaseCallback#onError()");
            stopStreamingAndGame();
            gameStatesDispatcherUseCase.stop();
        }
    }

    /**
     * Handles answers to update requests; retryCount allows one retry and resets on success.
     */
    private final class SendUpdateUseCaseCallbackImpl implements SendUpdateUseCase.Callback {
        private int retryCount = 0;

        @Override
        public void onUpdateSent(@NonNull SDPSession afterUpdateSDP) {
            PlottLogger.info(TAG, "SendUpdateUseCaseCallbackImpl#onUpdateSent()");
            if (afterUpdateSDP == null) {
                throw new IllegalArgumentException("responseUpdateSDP shouldn't be null");
            }
            // The answer is rebuilt with the Enet flag from the invite response, so the comparison
            // sees the invite's Enet setting; this needs a stored invite response.
            afterUpdateSDP = new SDPSession.Builder()
                    .from(afterUpdateSDP)
                    .setEnetStreamingEnabled(cubeInviteResponseSdp.isEnetStreamingEnabled())
                    .build();

            HandleUpdateResponseUseCase.Response response = getUpdateResponse(afterUpdateSDP);
            // With Enet off the client request SDP replaces the current SDP. If the SDP changed,
            // another UPDATE is requested and offered modes wait; otherwise UPDATE completes and
            // the answer's offered modes go to video quality.
            if (response != null && response.isEnetStreamingDisabled()) {
                changeAndNotifySdp(response.getClientRequestSDP());
            }
            if (response != null && response.isSdpChanged()) {
                gameFlowController.requestAction(Action.UPDATE);
            } else {
                gameFlowController.onActionCompleted(Action.UPDATE);
                applyOfferedModes(afterUpdateSDP);
            }

            retryCount = 0;
        }

        @Override
        public boolean hasInviteSDP() {
            PlottLogger.info(TAG, "SendUpdateUseCaseCallbackImpl#hasInviteSDP()");
            // True only while an invite response is stored.
            return cubeInviteResponseSdp != null;
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "SendUpdateUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            // One retry: the first error requests UPDATE again, the second stops the game and the
            // dispatcher.
            if (retryCount++ < 1) {
                gameFlowController.requestAction(Action.UPDATE);
            } else {
                PlottLogger.error(TAG, "Update failed, were retries: " + 1);
                stopStreamingAndGame();
                gameStatesDispatcherUseCase.stop();
            }
        }
    }

    /**
     * Remote update requests: the handler merges the request with current state, the result
     * becomes the current SDP and is broadcast, and UPDATE is requested so update() sends it on.
     */
    private final class ListenUpdateRequestsUseCaseCallbackImpl implements ListenUpdateRequestsUseCase.Callback {
        @Override
        public void onNewUpdateRequest(@NonNull SDPSession requestedSDP) {
            PlottLogger.info(TAG, "onNewUpdateRequest()");
            if (requestedSDP == null) {
                throw new IllegalArgumentException("requestedSDP shouldn't be null");
            }
            SDPSession newSDP = handleUpdateRequestUseCase.handle(
                    currentSdp,
                    requestedSDP,
                    currentGameInfoModel,
                    videoModeCapabilities,
                    audioModeCapabilities,
                    videoParameters
            );
            changeAndNotifySdp(newSDP);
            gameFlowController.requestAction(Action.UPDATE);
        }

        /**
         * Cube updates reach this listener once the call is set up, as they reach the update use case.
         */
        @Override
        public boolean hasInviteSDP() {
            return cubeInviteResponseSdp != null;
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "ListenUpdateRequestsUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            // Errors go to gameErrorHandler as UPDATE failures, with no retry counter here.
            gameErrorHandler.handleError(throwable, Action.UPDATE);
        }
    }

    /**
     * Receives the stop-time response from stopGame before endGame runs and reads it again in
     * onGameEnded.
     */
    private class EndGameUseCaseCallbackImpl implements EndGameUseCase.Callback {
        @Nullable
        private HandleUpdateResponseUseCase.Response response;

        @Override
        public void onUpdateResponse(@Nullable HandleUpdateResponseUseCase.Response response) {
            this.response = response;
        }

        @Override
        public void onGameEnded(@IntRange(from = 1) long cubeId) {
            // Completes STOP_GAME only when there was no response or Enet is off, since the Enet
            // case completed in stopGame; the cube id is checked only on this branch.
            if (response == null || response.isEnetStreamingDisabled()) {
                if (cubeId < 1) {
                    throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
                }
                gameFlowController.onActionCompleted(Action.STOP_GAME);
            }
        }
    }

    private final class ListenByeRequestsUseCaseCallbackImpl implements ListenByeRequestsUseCase.Callback {
        @Override
        public void onNewByeRequest() {
            PlottLogger.info(TAG, "onNewByeRequest()");
            if (currentGameInfoModel == null) {
                throw new IllegalStateException("mCurrentGameInfoModel == null but shouldn't");
            }
            // A player's bye ends the game, records the call end as coming from the signal client
            // and starts the dispatcher; a spectator only stops watching and drops the invite
            // response, so the next invite() sends a new invite.
            if (currentGameInfoModel != null && !currentGameInfoModel.isSpectatorPosition()) {
                metricsConsumer.setCallEndAction(CallEndValue.Action.FromSignalAPIClient);
                stopStreamingAndGame();
                gameStatesDispatcherUseCase.start();
            } else {
                gameFlowController.requestAction(Action.STOP_WATCH_STREAM);
                cubeInviteResponseSdp = null;
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "ListenByeRequestsUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            // A listener error ends the game as a player's bye does, without the call end action.
            stopStreamingAndGame();
            gameStatesDispatcherUseCase.start();
        }
    }

    /**
     * Remote enqueue: the model is stored and broadcast and ENQUEUE completes; errors are only
     * logged.
     */
    private class ListenEnqueueRequestsUseCaseCallbackImpl implements ListenEnqueueRequestsUseCase.Callback {
        @Override
        public void onNewEnqueueRequest(@NonNull GameInfoModel gameInfoModel) {
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            PlottLogger.info(TAG, "ListenEnqueueRequestsUseCaseCallbackImpl#onNewEnqueueRequest()");
            changeAndNotifyGameInfoModel(gameInfoModel);
            gameFlowController.onActionCompleted(Action.ENQUEUE);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
            PlottLogger.errorWithThrowable(TAG, throwable, "ListenEnqueueRequestsUseCaseCallbackImpl#onError()");
        }
    }

    /**
     * Remote dequeue: the model is stored and broadcast, the game stops and the dispatcher
     * resumes; an error takes the same stop and resume path.
     */
    private final class ListenDequeueRequestsUseCaseCallbackImpl implements ListenDequeueRequestsUseCase.Callback {
        @Override
        public void onNewDequeueRequest(@NonNull GameInfoModel gameInfoModel) {
            PlottLogger.info(TAG, "onNewDequeueRequest(): gameInfoModel=" + gameInfoModel);
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            changeAndNotifyGameInfoModel(gameInfoModel);
            stopStreamingAndGame();
            gameStatesDispatcherUseCase.resume();
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "ListenDequeueRequestsUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }

            stopStreamingAndGame();
            gameStatesDispatcherUseCase.resume();
        }
    }

    /**
     * onInitial refreshes weights whatever isConnected says, as onConnected does, and both lead to
     * the flow start in UpdateVideoModesWeightsSubscriber; a disconnect stops the game and pauses
     * the dispatcher.
     */
    private class ListenConnectionUseCaseCallbackImpl implements ListenConnectionUseCase.Callback {
        @Override
        public void onConnected() {
            PlottLogger.info(TAG, "ListenConnectionUseCaseCallbackImpl:onConnected()");
            updateVideoModesWeights();
        }

        @Override
        public void onInitial(boolean isConnected) {
            PlottLogger.info(TAG, String.format(Locale.US,
                    "ListenConnectionUseCaseCallbackImpl:onInitial(%b)", isConnected));
            updateVideoModesWeights();
        }

        @Override
        public void onDisconnected() {
            PlottLogger.info(TAG, "ListenConnectionUseCaseCallbackImpl:onDisconnected()");
            stopStreamingAndGame();
            gameStatesDispatcherUseCase.pause();
        }

        private void updateVideoModesWeights() {
            // The running weight update is disposed first so one completion starts the flow.
            updateVideoModesWeightsUseCase.dispose();
            updateVideoModesWeightsUseCase.execute(new UpdateVideoModesWeightsSubscriber());
        }
    }

    /**
     * Both outcomes start the flow, so a failed weight update does not block the game.
     */
    private class UpdateVideoModesWeightsSubscriber implements CompletableUseCase2.Subscriber {
        @Override
        public void onComplete() {
            startGameAfterWeightsUpdate();
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Failed to update video modes weight on new game session");
            // continue with unchanged weights
            startGameAfterWeightsUpdate();
        }

        /**
         * The request listeners start before game info is requested, so remote requests for this
         * cube are handled from the first step.
         */
        private void startGameAfterWeightsUpdate() {
            PlottLogger.info(TAG, "ANDROID-2630: starting game from GameComposeUseCaseImpl.UpdateVideoModesWeightsSubscriber#startGame()");
            startListeningForRequests2();
            gameFlowController.requestAction(Action.REQUEST_GAME_INFO);
        }
    }

    /**
     * Each suggestion replaces videoParameters and requests UPDATE, where a new configuration is
     * chosen from them; the completed flag and the current SDP go into statistics.
     */
    private final class OnSuggestionListenerImpl implements VideoQualityUseCase.OnSuggestionListener {
        @Override
        @MainThread
        public void onSuggestion(@NonNull VideoParameters videoParameters,
                                 boolean completed) {
            PlottLogger.info(TAG, "OnSuggestionListenerImpl#onNewSuggestion()");
            if (videoParameters == null) {
                throw new IllegalArgumentException("videoParameters shouldn't be null");
            }
            storeVideoParameters(videoParameters);
            gameFlowController.requestAction(Action.UPDATE);
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> applySuggestionStatistics(completed, statistics)));
        }

        private void applySuggestionStatistics(boolean completed, Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.SUGGEST_NEW_PARAMETERS);
            statistics.setSdpSession(currentSdp);
            statistics.setCompleted(completed);
        }
    }

    /**
     * Static and only logs the freeze.
     */
    private static final class OnVideoStreamFreezeListenerImpl implements GameStatesDispatcherUseCase.OnVideoStreamFreezeListener {
        @Override
        public void onVideoStreamFrozen() {
            PlottLogger.info(TAG, "onVideoFreezes()");
        }
    }

    private final class ListenGameInfoUseCaseCallbackImpl implements ListenGameInfoUseCase.Callback {
        GameComposeUseCaseImpl gameComposeUseCase;

        @Override
        public void onNewGameInfo(@NonNull GameInfoModel gameInfoModel) {
            PlottLogger.info(TAG, "onNewGameInfo(): gameInfoModel=" + gameInfoModel);
            if (gameInfoModel == null) {
                throw new IllegalArgumentException("gameInfoModel shouldn't be null");
            }
            gameComposeUseCase.changeAndNotifyGameInfoModel(gameInfoModel);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "ListenGameInfoUseCaseCallbackImpl#onError()");
            if (throwable == null) {
                throw new IllegalArgumentException("throwable shouldn't be null");
            }
        }
    }

    /**
     * Carries out the requested steps; each one ends with onActionCompleted for its action, either
     * directly or through a use case callback.
     */
    private final class GameFlowControllerListenerImpl implements GameFlowController.Listener {

        @Override
        public void checkPrivacyMode() {
            PlottLogger.info(TAG, "checkPrivacyMode(): config.isPrivacyModeAvailable()=" + config.isPrivacyModeAvailable());

            // With privacy mode available, CHECK_PRIVACY_MODE is left to
            // PrivacyModeStatusObserver, which completes it on OFF once game info is held;
            // otherwise it completes at once.
            if (config.isPrivacyModeAvailable()) {
                // drop the previous subscription before subscribing again
                if (privacyModeDisposable != null) {
                    privacyModeDisposable.dispose();
                    privacyModeInteractor.dispose();
                }
                // Subscribes on io and observes on the main thread; distinctUntilChanged drops an
                // update equal to the one before it, so a repeated status does not run the switch
                // in onNext again.
                privacyModeInteractor
                        .initRx(SetsKt.setOf(config.getCubeId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .subscribe(new PrivacyModeStatusObserver());
            } else {
                gameFlowController.onActionCompleted(Action.CHECK_PRIVACY_MODE);
            }
        }


        @Override
        public void stopGame() {
            PlottLogger.info(TAG, "stopGame()");

            releaseResourcesOnStopGame2();

            // With Enet streaming, STOP_GAME is completed here at once. The response is handed to
            // endGameCallback first in every case, so it is already stored when onGameEnded fires,
            // and outside Enet it completes STOP_GAME there. This keeps STOP_GAME from being
            // completed twice.
            HandleUpdateResponseUseCase.Response response = getUpdateResponse(cubeInviteResponseSdp);
            endGameCallback.onUpdateResponse(response);
            if (response != null && response.isEnetStreamingEnabled()) {
                gameFlowController.onActionCompleted(Action.STOP_GAME);
            }
            PlottLogger.warn(TAG, "ANDROID-2807: stopGame GameInfoModel is null.");
            // The SDP and model are captured and the fields cleared before endGame, so the next
            // invite sends a new invite, enqueue finds no queue position and sound changes are
            // skipped, while endGame still gets the old values.
            SDPSession sdpToDispose = cubeInviteResponseSdp;
            GameInfoModel gameInfoModelToDispose = currentGameInfoModel;
            cubeInviteResponseSdp = null;
            currentGameInfoModel = null;
            endGameUseCase.endGame(
                    config.getCubeId(),
                    gameInfoModelToDispose,
                    sdpToDispose,
                    endGameCallback
            );
            // STOP is recorded and published, then a fresh Statistics starts the next session.
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addStopStatistics(statistics)));
            collectStatisticsUseCase.publishResult();
            statistics = Statistics.newInstance();
        }

        @Override
        public void prepareWatchingStream() {
            PlottLogger.info(TAG, "prepareWatchingStream()");

            // The dispatcher sees the session change from nothing to the invite response.
            gameStatesDispatcherUseCase.onSdpSessionChanged(null, cubeInviteResponseSdp);

            // ShangYun and NG streaming stop listening for update requests, in line with the
            // skipped PetC updates in setSoundAndMicEnabled.
            if (streamingMode == StreamingMode.SHANG_YUN || streamingMode == StreamingMode.NG_STREAMING) {
                listenUpdateRequestsUseCase.unsubscribe();
            }

            // Passes the mode chosen after invite to the controller before completing the step.
            gameFlowController.setStreamingMode(streamingMode);
            gameFlowController.onActionCompleted(Action.PREPARE_WATCH_STREAM);
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addFirstFrameStatistics(statistics)));
        }

        @Override
        public void finishGame() {
            PlottLogger.info(TAG, "finishGame()");
            // Releases video quality, controller and error handler, then completes FINISH_GAME.
            releaseResourcesOnFinishGame2();
            gameFlowController.onActionCompleted(Action.FINISH_GAME);
        }

        @Override
        public void startWatchingStream() {
            PlottLogger.info(TAG, "startWatchingStream()");

            // a player sets up the video parameters for the video quality control
            if (currentGameInfoModel.isPlayerPosition()) {
                // Video quality control runs only in PJSIP mode; other modes go straight to the
                // dispatcher restart.
                if (streamingMode == StreamingMode.PJSIP) {
                    VideoStreamProperties videoStreamProperties = currentSdp.getVideoStreamProperties();
                    MediaVideoMode preferredMode = videoStreamProperties.getPreferredMode();
                    // A PJSIP player needs a preferred mode in the current SDP; otherwise the
                    // state is rejected with an exception.
                    if (preferredMode == null) {
                        throw new IllegalArgumentException("Invalid game state. On start analyzing video preferred mode should be set");
                    }
                    int bitrateBS = videoStreamProperties.getBitrateBS();

                    applyOfferedModes(currentSdp);

                    videoQualityUseCase.setSuggestionListener(onSuggestionListener);
                    // Starting parameters come from the preferred mode: for 1280x720 at 30 fps
                    // with bitrateBS 2000000, resolution is 1280x720, FPS 30 and min bitrate
                    // 2000000; the suggestion listener is registered before these are applied.
                    videoParameters = new VideoParameters.Builder()
                            .setResolution(Resolution.create(preferredMode.getWidth(), preferredMode.getHeight()))
                            .setFPS(preferredMode.getFps())
                            .setMinBitrate(bitrateBS)
                            .build();
                    videoQualityUseCase.applyVideoParameters(videoParameters);
                }

                // Restarted for every player in any mode; spectators skip both this and the
                // quality setup.
                gameStatesDispatcherUseCase.restart();
            }

            gameFlowController.onActionCompleted(Action.START_WATCH_STREAM);
            // Records START_WATCH_STREAM with the current SDP and cube id, then a summary event.
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addStartWatchStatistics(statistics)));
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addWatchSummaryStatistics(statistics)));
        }

        @Override
        public void enqueue() {
            PlottLogger.info(TAG, "enqueue()");
            if (config.getCubeId() < 1) {
                throw new IllegalArgumentException("config.getCubeId() can't be less than 1: " + config.getCubeId());
            }
            // A positive queue position means the client is already queued, so ENQUEUE completes
            // without a request: position 3 completes at once, while position 0 or no model sends
            // an enqueue carrying the NG streaming flag.
            if (currentGameInfoModel != null
                    && currentGameInfoModel.getPositionInQueue() > 0) {
                gameFlowController.onActionCompleted(Action.ENQUEUE);
            } else {
                enqueueUseCase.unsubscribe();
                enqueueUseCase.execute(config.getCubeId(), enqueueCallback, ngStreamingFlag.isEnabled());
            }
        }

        @Override
        public void requestGameInfo() {
            PlottLogger.info(TAG, "requestGameInfo()");
            if (config.getCubeId() < 1) {
                throw new IllegalArgumentException("config.getCubeId() can't be less than 1: " + config.getCubeId());
            }
            // Any previous game info subscription is dropped before the new request.
            gameInfoUseCase.unsubscribe();
            gameInfoUseCase.execute(config.getCubeId(), gameInfoCallback);
        }

        @Override
        public void stopWatchingStream() {
            PlottLogger.info(TAG, "stopWatchingStream()");
            // Video quality teardown and dispatcher disposal apply only to a player;
            // STOP_WATCH_STREAM completes either way, even with no game info held.
            if (currentGameInfoModel != null
                    && currentGameInfoModel.isPlayerPosition()) {
                videoQualityUseCase.setSuggestionListener(null);
                videoQualityUseCase.stopAnalyzing();
                gameStatesDispatcherUseCase.dispose();
            }
            gameFlowController.onActionCompleted(Action.STOP_WATCH_STREAM);
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addStopWatchStatistics(statistics)));
        }

        @Override
        public void invite() {
            PlottLogger.info(TAG, "invite() mCubeInviteResponseSDP=" + cubeInviteResponseSdp);
            if (config.getCubeId() < 1) {
                throw new IllegalArgumentException("config.getCubeId() can't be less than 1: " + config.getCubeId());
            }

            // No stored response means no invite is in place, so an initial SDP is built from
            // capabilities, game info, video parameters, whether ShangYun settings exist and
            // whether NG streaming is enabled.
            if (cubeInviteResponseSdp == null) {
                PlottLogger.info(TAG, "ANDROID-2630: sending invite from GameComposeUseCaseImpl.GameFlowControllerListenerImpl#invite()");
                inviteSdp = createInitialSdpUseCase.createInitialSdp(
                        videoModeCapabilities,
                        audioModeCapabilities,
                        currentGameInfoModel,
                        videoParameters,
                        shangYunStreamSettings != null,
                        ngStreamingFlag.isEnabled()
                );
                // ShangYun and NG streaming need no network invite: the local SDP serves as
                // invite, current and response SDP, and the mode and call start metric follow at
                // once, as after a real invite answer.
                if (inviteSdp.isShangYungStreamingEnabled() || inviteSdp.isNgStreamingEnabled()) {
                    PlottLogger.debug(TAG, "No need to send the invite, selected streaming type doesn't require it!");
                    storeCurrentSdp(inviteSdp);
                    storeInviteResponseSdp(inviteSdp);
                    defineStreamingMode2();
                    reportCallStart2();
                    gameFlowController.onActionCompleted(Action.INVITE);
                } else {
                    // Otherwise the invite goes out and its answer arrives in sendInviteCallback.
                    sendInviteUseCase.unsubscribe();
                    sendInviteUseCase.execute(config.getCubeId(), inviteSdp, sendInviteCallback, shangYunStreamSettings != null);
                }
            } else {
                PlottLogger.info(TAG, "ANDROID-2630: SDP is there, invite is done without any actions in the GameComposeUseCaseImpl.GameFlowControllerListenerImpl#invite()");
                // With a stored response INVITE completes without a request, and a RESTART and a
                // summary are recorded.
                gameFlowController.onActionCompleted(Action.INVITE);
                collectStatisticsUseCase.onStatistics(
                        Functions.applyClosure(statistics,
                                statistics -> addRestartStatistics(statistics)));
                collectStatisticsUseCase.onStatistics(
                        Functions.applyClosure(statistics,
                                statistics -> addInviteSummaryStatistics(statistics)));
            }
        }

        @Override
        public void update() {
            PlottLogger.info(TAG, "update()");
            if (config.getCubeId() < 1) {
                throw new IllegalArgumentException("config.getCubeId() can't be less than 1: " + config.getCubeId());
            }
            // A current SDP that passes sdpValidator is required; otherwise the step throws.
            if (currentSdp == null) {
                throw new IllegalArgumentException("mCurrentSDP shouldn't be null");
            }
            if (!sdpValidator.isValid(currentSdp)) {
                throw new IllegalArgumentException("mCurrentSDP doesn't contain any offered mode");
            }
            VideoStreamProperties currentProperties = currentSdp.getVideoStreamProperties();
            // New video properties are chosen from the current ones, the capabilities and the
            // latest video parameters; the sent SDP is a copy of the current one with only those
            // replaced, and currentSdp changes only when an answer or request is handled.
            VideoStreamProperties newProperties = chooseVideoStreamConfigurationUseCase
                    .chooseConfiguration(currentProperties, videoModeCapabilities, videoParameters);
            sendUpdateUseCase.unsubscribe();
            sendUpdateUseCase.execute(
                    config.getCubeId(),
                    new SDPSession.Builder()
                            .from(currentSdp)
                            .setVideoStreamProperties(newProperties)
                            .build(),
                    sendUpdateCallback
            );
            collectStatisticsUseCase.onStatistics(
                    Functions.applyClosure(statistics,
                            statistics -> addUpdateSummaryStatistics(statistics)));
        }

        /**
         * The instance helpers read cubeInviteResponseSdp, currentSdp and config when the closure
         * runs; the static ones only record an event.
         */
        private void addRestartStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.RESTART);
            statistics.setSdpSession(cubeInviteResponseSdp);
            statistics.setSessionId(config.getCubeId());
        }

        private static void addInviteSummaryStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.STATISTICS_SUMMARY);
        }

        private void addFirstFrameStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.FIRST_FRAME);
            statistics.setSdpSession(cubeInviteResponseSdp);
            statistics.setSessionId(config.getCubeId());
        }

        private void addStartWatchStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.START_WATCH_STREAM);
            statistics.setSdpSession(currentSdp);
            statistics.setSessionId(config.getCubeId());
        }

        private static void addWatchSummaryStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.STATISTICS_SUMMARY);
        }

        private static void addStopStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.STOP);
        }

        private void addStopWatchStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.STATISTICS_SUMMARY);
            statistics.setSdpSession(currentSdp);
        }

        private static void addUpdateSummaryStatistics(Statistics statistics) {
            statistics.recordEvent(Statistics.EventType.STATISTICS_SUMMARY);
        }
    }

    /**
     * onSubscribe keeps the Disposable so checkPrivacyMode and destroy can end the subscription.
     */
    private final class PrivacyModeStatusObserver implements Observer<PetcPrivacyModeInteractor.StatusUpdate> {
        @Override
        public void onSubscribe(Disposable d) {
            privacyModeDisposable = d;
        }

        @Override
        public void onNext(PetcPrivacyModeInteractor.StatusUpdate statusUpdate) {
            // Updates for another cube id are logged and dropped without reaching the dispatcher.
            if (config.getCubeId() != statusUpdate.getCubeId()) {
                PlottLogger.errorWithThrowable(TAG, new IllegalArgumentException("Unexpected cubeId received!"), "PrivacyModeStatusObserver#onNext()");
                return;
            }

            PrivacyModeStatus status = statusUpdate.getPrivacyModeStatus();
            PlottLogger.info(TAG, "PrivacyModeStatusObserver#onNext(): status=" + status);

            switch (status) {
                // OFF without game info starts the game through startGame2; OFF with game info
                // completes CHECK_PRIVACY_MODE.
                case OFF:
                    if (currentGameInfoModel == null) {
                        startGame2(config);
                    } else {
                        gameFlowController.onActionCompleted(Action.CHECK_PRIVACY_MODE);
                    }
                    break;
                // IN_PROGRESS during a game stops it through setErrorState(false); without game
                // info nothing happens here.
                case IN_PROGRESS:
                    if (currentGameInfoModel != null) {
                        setErrorState(false);
                    }
                    break;
                default:
                    break;
            }

            // Every update for this cube reaches the dispatcher, whatever the switch did.
            gameStatesDispatcherUseCase.updatePrivacyModeStatus(status);
        }

        @Override
        public void onError(Throwable e) {
            // An error is only logged and privacyModeDisposable is left as it was.
            PlottLogger.errorWithThrowable(TAG, e, "PrivacyModeStatusObserver#onError()");
        }

        @Override
        public void onComplete() {
        }
    }
}
