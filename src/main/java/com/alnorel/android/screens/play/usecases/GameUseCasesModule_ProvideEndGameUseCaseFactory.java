/*
 * Dagger factory that supplies EndGameUseCase: get() resolves the bye, dequeue, play controller
 * and metrics providers and hands them to provideInstance, which calls
 * GameUseCasesModule.INSTANCE.endGameUseCase and throws if the module returns null.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.petc.usecases.ByeUseCase;
import com.alnorel.android.petc.usecases.DequeueUseCase;
import com.alnorel.android.play.controllers.PlayController;

public final class GameUseCasesModule_ProvideEndGameUseCaseFactory implements Factory<EndGameUseCase> {
  private final Provider<ByeUseCase> byeUseCaseProvider;

  private final Provider<DequeueUseCase> dequeueUseCaseProvider;

  private final Provider<PlayController> playControllerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  /**
   * Stores the four providers unresolved; dependencies are created only when get() runs.
   */
  public GameUseCasesModule_ProvideEndGameUseCaseFactory(
      Provider<ByeUseCase> byeUseCaseProvider, Provider<DequeueUseCase> dequeueUseCaseProvider, Provider<PlayController> playControllerProvider, Provider<MetricsConsumer> metricsConsumerProvider) {
    this.byeUseCaseProvider = byeUseCaseProvider;
    this.dequeueUseCaseProvider = dequeueUseCaseProvider;
    this.playControllerProvider = playControllerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
  }

  /**
   * Static creation entry point with the same provider order as the constructor.
   */
  public static GameUseCasesModule_ProvideEndGameUseCaseFactory create(
      Provider<ByeUseCase> byeUseCaseProvider, Provider<DequeueUseCase> dequeueUseCaseProvider, Provider<PlayController> playControllerProvider, Provider<MetricsConsumer> metricsConsumerProvider) {
    return new GameUseCasesModule_ProvideEndGameUseCaseFactory(byeUseCaseProvider, dequeueUseCaseProvider, playControllerProvider, metricsConsumerProvider);
  }

  /**
   * Passes the instances to the module method in the order received and rejects a null result
   * through checkNotNullFromProvides.
   */
  public static EndGameUseCase provideInstance(ByeUseCase buc, DequeueUseCase duc, PlayController controller, MetricsConsumer consumer) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.endGameUseCase(buc, duc, controller,consumer));
  }

  @Override
  public EndGameUseCase get() {
    // Each call resolves all four providers again, in declared order.
    return provideInstance(byeUseCaseProvider.get(), dequeueUseCaseProvider.get(), playControllerProvider.get(), metricsConsumerProvider.get());
  }
}
