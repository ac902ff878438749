/*
 * Derives a GameModeHolder from a GameStatesDispatcherUseCase by passing the provider's current
 * value to GameUseCasesModule.INSTANCE.gameModeHolder. The provider is read only inside get(),
 * once per call, and a null result from the module surfaces as a NullPointerException from
 * checkNotNullFromProvides.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.states.GameModeHolder;

public final class GameUseCasesModule_ProvideGameModeHolderFactory implements Factory<GameModeHolder> {
  private Provider<GameStatesDispatcherUseCase> statesDispatcherProvider;

  public GameUseCasesModule_ProvideGameModeHolderFactory(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    this.statesDispatcherProvider = statesDispatcherProvider;
  }

  public static GameUseCasesModule_ProvideGameModeHolderFactory create(
      Provider<GameStatesDispatcherUseCase> statesDispatcherProvider) {
    return new GameUseCasesModule_ProvideGameModeHolderFactory(statesDispatcherProvider);
  }

  public static GameModeHolder provideGameModeHolder(GameStatesDispatcherUseCase statesDispatcher) {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameModeHolder(statesDispatcher));
  }

  @Override
  public GameModeHolder get() {
    // Whether the returned holder shares its dispatcher with the state and video holders depends
    // on the provider given to create().
    return provideGameModeHolder(statesDispatcherProvider.get());
  }
}
