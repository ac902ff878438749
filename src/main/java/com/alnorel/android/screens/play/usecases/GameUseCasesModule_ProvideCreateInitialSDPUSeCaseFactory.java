/*
 * Dagger factory that supplies CreateInitialSDPUseCase: it keeps providers for the video config,
 * video configuration choice, audio config and metrics consumer, and get() resolves each one and
 * passes the results to provideInstance. That static method asks
 * GameUseCasesModule.INSTANCE.createInitialSDP for the use case and, through
 * Preconditions.checkNotNullFromProvides, throws if the module returns null.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.screens.play.usecases.audio.CreateInitialAudioStreamConfigUseCase;
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase;
import com.alnorel.android.screens.play.usecases.video.CreateInitialVideoStreamConfigUseCase;

public final class GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory implements Factory<CreateInitialSDPUseCase> {
  private final Provider<CreateInitialVideoStreamConfigUseCase> videoConfigUseCaseProvider;

  private final Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoConfigProvider;

  private final Provider<CreateInitialAudioStreamConfigUseCase> audioConfigProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() is
   * called.
   */
  public GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory(
      Provider<CreateInitialVideoStreamConfigUseCase> videoConfigUseCaseProvider, Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoConfigProvider, Provider<CreateInitialAudioStreamConfigUseCase> audioConfigProvider, Provider<MetricsConsumer> metricsConsumerProvider) {
    this.videoConfigUseCaseProvider = videoConfigUseCaseProvider;
    this.chooseVideoConfigProvider = chooseVideoConfigProvider;
    this.audioConfigProvider = audioConfigProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
  }

  /**
   * Static entry point used by generated components in place of the constructor; takes the same
   * four providers in the same order.
   */
  public static GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory create(
      Provider<CreateInitialVideoStreamConfigUseCase> videoConfigUseCaseProvider, Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoConfigProvider, Provider<CreateInitialAudioStreamConfigUseCase> audioConfigProvider, Provider<MetricsConsumer> metricsConsumerProvider) {
    return new GameUseCasesModule_ProvideCreateInitialSDPUSeCaseFactory(videoConfigUseCaseProvider, chooseVideoConfigProvider, audioConfigProvider, metricsConsumerProvider);
  }

  /**
   * Usable without providers when the four instances are already at hand; arguments go to
   * createInitialSDP in the order received.
   */
  public static CreateInitialSDPUseCase provideInstance(
      CreateInitialVideoStreamConfigUseCase videoConfigUseCase, ChooseVideoStreamConfigurationUseCase chooseVideoConfigUseCase, CreateInitialAudioStreamConfigUseCase audioConfigUseCase, MetricsConsumer metricsConsumer) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.createInitialSDP(videoConfigUseCase, chooseVideoConfigUseCase, audioConfigUseCase, metricsConsumer));
  }

  @Override
  public CreateInitialSDPUseCase get() {
    // Resolves every provider on each call, in declared order; whether the same instances come
    // back depends on each provider's scope.
    return provideInstance(videoConfigUseCaseProvider.get(), chooseVideoConfigProvider.get(), audioConfigProvider.get(), metricsConsumerProvider.get());
  }
}
