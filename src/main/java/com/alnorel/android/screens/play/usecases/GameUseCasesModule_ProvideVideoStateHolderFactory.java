/*
 * Derives a VideoStateHolder from a GameStatesDispatcherUseCase by passing the provider's current
 * value to GameUseCasesModule.INSTANCE.videoStateHolder. The provider is read only inside get(),
 * once per call, and a null result surfaces as a NullPointerException.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.states.VideoStateHolder;

public final class GameUseCasesModule_ProvideVideoStateHolderFactory implements Factory<VideoStateHolder> {
  private Provider<GameStatesDispatcherUseCase> statesDispatcherProvider;

  public GameUseCasesModule_ProvideVideoStateHolderFactory(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    this.statesDispatcherProvider = statesDispatcherProvider;
  }

  public static GameUseCasesModule_ProvideVideoStateHolderFactory create(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    return new GameUseCasesModule_ProvideVideoStateHolderFactory(statesDispatcherProvider);
  }

  public static VideoStateHolder provideVideoStateHolder(GameStatesDispatcherUseCase statesDispatcher) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.videoStateHolder(statesDispatcher));
  }

  @Override
  public VideoStateHolder get() {
    // Whether this holder shares its dispatcher with the mode and state holders depends on the
    // provider given to create().
    return provideVideoStateHolder(statesDispatcherProvider.get());
  }
}
