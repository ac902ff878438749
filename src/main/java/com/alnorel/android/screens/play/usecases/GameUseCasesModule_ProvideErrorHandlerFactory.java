/*
 * Dagger factory that supplies GameErrorHandler built by
 * GameUseCasesModule.INSTANCE.gameErrorHandler from a GameFlowController that get() resolves on
 * each call.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameUseCasesModule_ProvideErrorHandlerFactory implements Factory<GameErrorHandler> {
  private final Provider<GameFlowController> gameFlowControllerProvider;

  public GameUseCasesModule_ProvideErrorHandlerFactory(
      Provider<GameFlowController> gameFlowControllerProvider) {
    this.gameFlowControllerProvider = gameFlowControllerProvider;
  }

  public static GameUseCasesModule_ProvideErrorHandlerFactory create(
      Provider<GameFlowController> gameFlowControllerProvider) {
    return new GameUseCasesModule_ProvideErrorHandlerFactory(gameFlowControllerProvider);
  }

  /**
   * The argument is cast to GameFlowController, so any other type throws ClassCastException; a
   * null module result also throws.
   */
  public static GameErrorHandler provideInstance(Object instance) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameErrorHandler((GameFlowController) instance));
  }

  @Override
  public GameErrorHandler get() {
    return provideInstance(gameFlowControllerProvider.get());
  }
}
