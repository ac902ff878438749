/*
 * Dagger factory that yields an AudioStateHolder by taking a GameStatesDispatcherUseCase from its
 * provider and passing it to the static GameUseCasesModule.provideAudioStateHolder, rejecting a
 * null result. Instances can be made only through create, since the constructor is private.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.play.states.AudioStateHolder;

import javax.inject.Provider;

public final class GameUseCasesModule_ProvideAudioStateHolderFactory implements Factory<AudioStateHolder> {
  private final GameUseCasesModule module;

  private final Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider;

  private GameUseCasesModule_ProvideAudioStateHolderFactory(
      GameUseCasesModule module,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored without a check.
    assert module != null;
    this.module = module;
    assert gameStatesDispatcherUseCaseProvider != null;
    this.gameStatesDispatcherUseCaseProvider = gameStatesDispatcherUseCaseProvider;
  }

  @Override
  public AudioStateHolder get() {
    // A dispatcher is requested from the provider on every get, so whether holders share one
    // depends on how that provider is scoped; a null from the module method raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        GameUseCasesModule.provideAudioStateHolder(gameStatesDispatcherUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioStateHolder> create(
      GameUseCasesModule module,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider) {
    return new GameUseCasesModule_ProvideAudioStateHolderFactory(
        module, gameStatesDispatcherUseCaseProvider);
  }
}
