/*
 * Supplies a GameComposeUseCase to dependency injection. It keeps one Provider per dependency, and
 * on request it pulls a value from each and passes them in a fixed order to
 * GameUseCasesModule.INSTANCE.gameComposeUseCase. The constructor and create() only store
 * providers, so no dependency is resolved until get() runs. get() delegates to the static
 * provideGameComposeUseCase, which can also be called on its own with values already built. That
 * method is where the five loosely typed arguments are cast back and where the module's result is
 * checked for null.
 */
package com.alnorel.android.screens.play.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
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
import com.alnorel.android.petc.usecases.SendInviteUseCase;
import com.alnorel.android.petc.usecases.SendUpdateUseCase;
import com.alnorel.android.play.helpers.ShangYunTokenDecryptor;
import com.alnorel.android.screens.play.NgStreamingFlag;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.screens.play.usecases.helpers.SDPValidator;
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase;
import com.alnorel.android.videoquality.CollectStatisticsUseCase;
import com.alnorel.android.videoquality.UpdateVideoModesWeightsOnNewGameSessionUseCase;
import com.alnorel.android.videoquality.VideoQualityUseCase;

/**
 * Builds a GameComposeUseCase from thirty-one providers by passing their values to
 * GameUseCasesModule.INSTANCE.gameComposeUseCase. Nothing is cached here, so every call to get()
 * asks the module for a new result.
 */
public final class GameUseCasesModule_ProvideGameComposeUseCaseFactory implements Factory<GameComposeUseCase> {
  /**
   * Each field holds a Provider rather than a value. Whether a call to get() receives a fresh or a
   * shared instance therefore depends on how that provider was built, not on this class. The field
   * order matches the constructor, create(), provideGameComposeUseCase and get(), and all four
   * must be kept in step when a dependency is added or removed.
   */
  private final Provider<Context> context;

  private final Provider<SDPValidator> sdpValidator;

  private final Provider<ResolutionHelper> resolutionHelper;

  private final Provider<VideoQualityUseCase> videoQualityUseCase;

  private final Provider<UpdateVideoModesWeightsOnNewGameSessionUseCase> updateVideoModesWeightsUseCase;

  private final Provider<CreateInitialSDPUseCase> createInitialSdpUseCase;

  /**
   * This field, handleUpdateResponseUseCase, endGameUseCase, gameFlowController and
   * gameErrorHandler are typed precisely here, although provideGameComposeUseCase takes their
   * values as Object. That precise type guarantees that the later casts succeed whenever the
   * values come through get().
   */
  private final Provider<HandleUpdateRequestUseCase> handleUpdateRequestUseCase;

  private final Provider<HandleUpdateResponseUseCase> handleUpdateResponseUseCase;

  private final Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCase;

  /**
   * The type matches what GameUseCasesModule_ProvideSwitchSoundUseCaseFactory produces, so that
   * factory can be passed in as this provider.
   */
  private final Provider<SwitchSoundUseCase> switchSoundUseCase;

  private final Provider<GameInfoUseCase> gameInfoUseCase;

  private final Provider<EnqueueUseCase> enqueueUseCase;

  private final Provider<SendInviteUseCase> sendInviteUseCase;

  private final Provider<SendUpdateUseCase> sendUpdateUseCase;

  private final Provider<ByeUseCase> byeUseCase;

  private final Provider<DequeueUseCase> dequeueUseCase;

  private final Provider<EndGameUseCase> endGameUseCase;

  private final Provider<ListenUpdateRequestsUseCase> listenUpdateRequestsUseCase;

  private final Provider<ListenByeRequestsUseCase> listenByeRequestsUseCase;

  private final Provider<ListenEnqueueRequestsUseCase> listenEnqueueRequestsUseCase;

  private final Provider<ListenDequeueRequestsUseCase> listenDequeueRequestsUseCase;

  private final Provider<ListenConnectionUseCase> listenConnectionUseCase;

  /**
   * This is the same type that the GameModeHolder, GameStateHolder and VideoStateHolder factories
   * in this package take. Whether all of them receive one shared instance depends on the providers
   * wired in, not on this class.
   */
  private final Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCase;

  private final Provider<GameFlowController> gameFlowController;

  private final Provider<GameErrorHandler> gameErrorHandler;

  private final Provider<CollectStatisticsUseCase> collectStatisticsUseCase;

  /**
   * The type matches the output of GameUseCasesModule_ProvideShangYunTokenDecryptorFactory, which
   * can therefore serve as this provider.
   */
  private final Provider<ShangYunTokenDecryptor> shangYunTokenDecryptor;

  private final Provider<MetricsConsumer> metricsConsumer;

  private final Provider<CallMetricsFactory> callMetricsFactory;

  /**
   * The type matches the output of GameUseCasesModule_ProvidePetcPrivacyModeInteractorFactory,
   * which can therefore serve as this provider.
   */
  private final Provider<PetcPrivacyModeInteractor> privacyModeInteractor;

  /**
   * The type matches the output of GameUseCasesModule_ProvideNgStreamingFlagFactory, which builds
   * it from a GameEffectsHelper.
   */
  private final Provider<NgStreamingFlag> ngStreamingFlag;

  /**
   * Stores every provider without calling any of them, so building the factory has no side effects
   * and cannot fail because a dependency is missing. A null provider is accepted here and only
   * shows up as a NullPointerException when get() dereferences it.
   */
  public GameUseCasesModule_ProvideGameComposeUseCaseFactory(
      Provider<Context> context,
      Provider<SDPValidator> sdpValidator,
      Provider<ResolutionHelper> resolutionHelper,
      Provider<VideoQualityUseCase> videoQualityUseCase,
      Provider<UpdateVideoModesWeightsOnNewGameSessionUseCase> updateVideoModesWeightsUseCase,
      Provider<CreateInitialSDPUseCase> createInitialSdpUseCase,
      Provider<HandleUpdateRequestUseCase> handleUpdateRequestUseCase,
      Provider<HandleUpdateResponseUseCase> handleUpdateResponseUseCase,
      Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCase,
      Provider<SwitchSoundUseCase> switchSoundUseCase,
      Provider<GameInfoUseCase> gameInfoUseCase,
      Provider<EnqueueUseCase> enqueueUseCase,
      Provider<SendInviteUseCase> sendInviteUseCase,
      Provider<SendUpdateUseCase> sendUpdateUseCase,
      Provider<ByeUseCase> byeUseCase,
      Provider<DequeueUseCase> dequeueUseCase,
      Provider<EndGameUseCase> endGameUseCase,
      Provider<ListenUpdateRequestsUseCase> listenUpdateRequestsUseCase,
      Provider<ListenByeRequestsUseCase> listenByeRequestsUseCase,
      Provider<ListenEnqueueRequestsUseCase> listenEnqueueRequestsUseCase,
      Provider<ListenDequeueRequestsUseCase> listenDequeueRequestsUseCase,
      Provider<ListenConnectionUseCase> listenConnectionUseCase,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCase,
      Provider<GameFlowController> gameFlowController,
      Provider<GameErrorHandler> gameErrorHandler,
      Provider<CollectStatisticsUseCase> collectStatisticsUseCase,
      Provider<ShangYunTokenDecryptor> shangYunTokenDecryptor,
      Provider<MetricsConsumer> metricsConsumer,
      Provider<CallMetricsFactory> callMetricsFactory,
      Provider<PetcPrivacyModeInteractor> privacyModeInteractor,
      Provider<NgStreamingFlag> ngStreamingFlag) {
    this.context = context;
    this.sdpValidator = sdpValidator;
    this.resolutionHelper = resolutionHelper;
    this.videoQualityUseCase = videoQualityUseCase;
    this.updateVideoModesWeightsUseCase = updateVideoModesWeightsUseCase;
    this.createInitialSdpUseCase = createInitialSdpUseCase;
    this.handleUpdateRequestUseCase = handleUpdateRequestUseCase;
    this.handleUpdateResponseUseCase = handleUpdateResponseUseCase;
    this.chooseVideoStreamConfigurationUseCase = chooseVideoStreamConfigurationUseCase;
    this.switchSoundUseCase = switchSoundUseCase;
    this.gameInfoUseCase = gameInfoUseCase;
    this.enqueueUseCase = enqueueUseCase;
    this.sendInviteUseCase = sendInviteUseCase;
    this.sendUpdateUseCase = sendUpdateUseCase;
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

  /**
   * Takes the same parameter list as the constructor and simply calls new. Every one of the
   * thirty-one parameter types is distinct, so passing two of them out of order fails to compile
   * rather than silently wiring the wrong dependency.
   */
  public static GameUseCasesModule_ProvideGameComposeUseCaseFactory create(
      Provider<Context> context,
      Provider<SDPValidator> sdpValidator,
      Provider<ResolutionHelper> resolutionHelper,
      Provider<VideoQualityUseCase> videoQualityUseCase,
      Provider<UpdateVideoModesWeightsOnNewGameSessionUseCase> updateVideoModesWeightsUseCase,
      Provider<CreateInitialSDPUseCase> createInitialSdpUseCase,
      Provider<HandleUpdateRequestUseCase> handleUpdateRequestUseCase,
      Provider<HandleUpdateResponseUseCase> handleUpdateResponseUseCase,
      Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCase,
      Provider<SwitchSoundUseCase> switchSoundUseCase,
      Provider<GameInfoUseCase> gameInfoUseCase,
      Provider<EnqueueUseCase> enqueueUseCase,
      Provider<SendInviteUseCase> sendInviteUseCase,
      Provider<SendUpdateUseCase> sendUpdateUseCase,
      Provider<ByeUseCase> byeUseCase,
      Provider<DequeueUseCase> dequeueUseCase,
      Provider<EndGameUseCase> endGameUseCase,
      Provider<ListenUpdateRequestsUseCase> listenUpdateRequestsUseCase,
      Provider<ListenByeRequestsUseCase> listenByeRequestsUseCase,
      Provider<ListenEnqueueRequestsUseCase> listenEnqueueRequestsUseCase,
      Provider<ListenDequeueRequestsUseCase> listenDequeueRequestsUseCase,
      Provider<ListenConnectionUseCase> listenConnectionUseCase,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCase,
      Provider<GameFlowController> gameFlowController,
      Provider<GameErrorHandler> gameErrorHandler,
      Provider<CollectStatisticsUseCase> collectStatisticsUseCase,
      Provider<ShangYunTokenDecryptor> shangYunTokenDecryptor,
      Provider<MetricsConsumer> metricsConsumer,
      Provider<CallMetricsFactory> callMetricsFactory,
      Provider<PetcPrivacyModeInteractor> privacyModeInteractor,
      Provider<NgStreamingFlag> ngStreamingFlag) {
    return new GameUseCasesModule_ProvideGameComposeUseCaseFactory(context, sdpValidator, resolutionHelper, videoQualityUseCase, updateVideoModesWeightsUseCase, createInitialSdpUseCase, handleUpdateRequestUseCase, handleUpdateResponseUseCase, chooseVideoStreamConfigurationUseCase, switchSoundUseCase, gameInfoUseCase, enqueueUseCase, sendInviteUseCase, sendUpdateUseCase, byeUseCase, dequeueUseCase, endGameUseCase, listenUpdateRequestsUseCase, listenByeRequestsUseCase, listenEnqueueRequestsUseCase, listenDequeueRequestsUseCase, listenConnectionUseCase, gameStatesDispatcherUseCase, gameFlowController, gameErrorHandler, collectStatisticsUseCase, shangYunTokenDecryptor, metricsConsumer, callMetricsFactory, privacyModeInteractor, ngStreamingFlag);
  }

  // Some dependencies are passed as Object and cast back to their types here.
  public static GameComposeUseCase provideGameComposeUseCase(Context context,
      SDPValidator sdpValidator, ResolutionHelper resolutionHelper,
      VideoQualityUseCase videoQualityUseCase,
      UpdateVideoModesWeightsOnNewGameSessionUseCase updateVideoModesWeightsUseCase,
      CreateInitialSDPUseCase createInitialSdpUseCase,
      Object handleUpdateRequestUseCase,
      Object handleUpdateResponseUseCase,
      ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
      SwitchSoundUseCase switchSoundUseCase, GameInfoUseCase gameInfoUseCase,
      EnqueueUseCase enqueueUseCase, SendInviteUseCase sendInviteUseCase,
      SendUpdateUseCase sendUpdateUseCase, ByeUseCase byeUseCase, DequeueUseCase dequeueUseCase,
      Object endGameUseCase, ListenUpdateRequestsUseCase listenUpdateRequestsUseCase,
      ListenByeRequestsUseCase listenByeRequestsUseCase,
      ListenEnqueueRequestsUseCase listenEnqueueRequestsUseCase,
      ListenDequeueRequestsUseCase listenDequeueRequestsUseCase,
      ListenConnectionUseCase listenConnectionUseCase,
      GameStatesDispatcherUseCase gameStatesDispatcherUseCase, Object gameFlowController,
      Object gameErrorHandler, CollectStatisticsUseCase collectStatisticsUseCase,
      ShangYunTokenDecryptor shangYunTokenDecryptor, MetricsConsumer metricsConsumer,
      CallMetricsFactory callMetricsFactory, PetcPrivacyModeInteractor privacyModeInteractor,
      NgStreamingFlag ngStreamingFlag) {
    // Each cast, for example (HandleUpdateRequestUseCase) handleUpdateRequestUseCase, throws
    // ClassCastException if a direct caller passes an object of another type. A null argument
    // passes any cast unchanged and reaches the module as null. checkNotNullFromProvides returns
    // the module's result unchanged when it is non-null and throws NullPointerException otherwise,
    // so a GameComposeUseCase returned from here is never null.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameComposeUseCase(context, sdpValidator, resolutionHelper, videoQualityUseCase, updateVideoModesWeightsUseCase, createInitialSdpUseCase, (HandleUpdateRequestUseCase) handleUpdateRequestUseCase, (HandleUpdateResponseUseCase) handleUpdateResponseUseCase, chooseVideoStreamConfigurationUseCase, switchSoundUseCase, gameInfoUseCase, enqueueUseCase, sendInviteUseCase, sendUpdateUseCase, byeUseCase, dequeueUseCase, (EndGameUseCase) endGameUseCase, listenUpdateRequestsUseCase, listenByeRequestsUseCase, listenEnqueueRequestsUseCase, listenDequeueRequestsUseCase, listenConnectionUseCase, gameStatesDispatcherUseCase, (GameFlowController) gameFlowController, (GameErrorHandler) gameErrorHandler, collectStatisticsUseCase, shangYunTokenDecryptor, metricsConsumer, callMetricsFactory, privacyModeInteractor, ngStreamingFlag));
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in parameter order, from
   * context first to ngStreamingFlag last. If one provider throws, the providers after it are
   * never called and the module is never invoked. Whether two calls yield the same object depends
   * only on the providers and on the module.
   */
  @Override
  public GameComposeUseCase get() {
    return provideGameComposeUseCase(context.get(), sdpValidator.get(), resolutionHelper.get(), videoQualityUseCase.get(), updateVideoModesWeightsUseCase.get(), createInitialSdpUseCase.get(), handleUpdateRequestUseCase.get(), handleUpdateResponseUseCase.get(), chooseVideoStreamConfigurationUseCase.get(), switchSoundUseCase.get(), gameInfoUseCase.get(), enqueueUseCase.get(), sendInviteUseCase.get(), sendUpdateUseCase.get(), byeUseCase.get(), dequeueUseCase.get(), endGameUseCase.get(), listenUpdateRequestsUseCase.get(), listenByeRequestsUseCase.get(), listenEnqueueRequestsUseCase.get(), listenDequeueRequestsUseCase.get(), listenConnectionUseCase.get(), gameStatesDispatcherUseCase.get(), gameFlowController.get(), gameErrorHandler.get(), collectStatisticsUseCase.get(), shangYunTokenDecryptor.get(), metricsConsumer.get(), callMetricsFactory.get(), privacyModeInteractor.get(), ngStreamingFlag.get());
  }
}
