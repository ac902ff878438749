/*
 * Derives a GameStateHolder from a GameStatesDispatcherUseCase by passing the provider's current
 * value to GameUseCasesModule.INSTANCE.gameStateHolder. The provider is read only inside get(),
 * once per call, and a null result from the module surfaces as a NullPointerException from
 * checkNotNullFromProvides.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.states.GameStateHolder;

public final class GameUseCasesModule_ProvideGameStateHolderFactory implements Factory<GameStateHolder> {
  private Provider<GameStatesDispatcherUseCase> statesDispatcherProvider;

  public GameUseCasesModule_ProvideGameStateHolderFactory(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    this.statesDispatcherProvider = statesDispatcherProvider;
  }

  public static GameUseCasesModule_ProvideGameStateHolderFactory create(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    return new GameUseCasesModule_ProvideGameStateHolderFactory(statesDispatcherProvider);
  }

  public static GameStateHolder provideGameStateHolder(GameStatesDispatcherUseCase statesDispatcher) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameStateHolder(statesDispatcher));
  }

  @Override
  public GameStateHolder get() {
    // Whether the returned holder shares its dispatcher with the mode and video holders depends on
    // the provider given to create().
    return provideGameStateHolder(statesDispatcherProvider.get());
  }
}
