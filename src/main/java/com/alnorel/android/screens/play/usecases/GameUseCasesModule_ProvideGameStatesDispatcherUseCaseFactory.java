/*
 * Turns a FrameCounter into the GameStatesDispatcherUseCase that the GameModeHolder,
 * GameStateHolder and VideoStateHolder factories in this package consume, by handing it to
 * GameUseCasesModule.INSTANCE.gameStatesDispatcherUseCase.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.FrameCounter;

/**
 * Wraps a single FrameCounter provider. get() resolves it on every call, so the module
 * receives whatever the provider returns at that moment.
 */
public final class GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory implements Factory<GameStatesDispatcherUseCase> {
  private final Provider<FrameCounter> sourceProvider;

  public GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory(
      Provider<FrameCounter> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory create(
      Provider<FrameCounter> sourceProvider) {
    return new GameUseCasesModule_ProvideGameStatesDispatcherUseCaseFactory(sourceProvider);
  }

  public static GameStatesDispatcherUseCase provideGameStatesDispatcherUseCase(
      FrameCounter source) {
    // A null FrameCounter is forwarded to the module as it is; only a null result from the module
    // is rejected, with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameStatesDispatcherUseCase(source));
  }

  @Override
  public GameStatesDispatcherUseCase get() {
    return provideGameStatesDispatcherUseCase(sourceProvider.get());
  }
}
