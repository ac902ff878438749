package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.states.GameStateHolder;

public final class GameUseCasesModule_ProvideGameStateHolderFactory implements Factory<GameStateHolder> {
  private Provider<GameStatesDispatcherUseCase> statesDispatcherProvider;

  /**
   * Static path that needs no factory instance. The caller supplies the dispatcher, and the module
   * builds the holder from it.
   */
  public static GameStateHolder provideGameStateHolder(GameStatesDispatcherUseCase statesDispatcher) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameStateHolder(statesDispatcher));
  }

  @Override
  public GameStateHolder get() {
    return provideGameStateHolder(statesDispatcherProvider.get());
  }
}
