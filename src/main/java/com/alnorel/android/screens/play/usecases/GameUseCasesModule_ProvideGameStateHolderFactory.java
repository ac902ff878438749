package com.alnorel.android.screens.play.usecases;

import com.symetec.Factory;
import com.symetec.Provider;
import com.symetec.Preconditions;
import com.alnorel.android.screens.play.states.GameStateHolder;

public final class GameUseCasesModule_ProvideGameStateHolderFactory implements Factory<GameStateHolder> {
  private Provider<GameStatesDispatcherUseCase> statesDispatcherProvider;

  /**
   * Static path that needs no factory instance. The caller supplies the dispatcher, and the module
   * builds the holder from it.
   */
  public static GameStateHolder provideGameStateHolder(GameStatesDispatcherUseCase statesDispatcher) {
    return Preconditions.e(GameUseCasesModule.instance.gameStateHolder(statesDispatcher));
  }

  @Override
  public GameStateHolder get() {
    return provideGameStateHolder(statesDispatcherProvider.get());
  }
}
