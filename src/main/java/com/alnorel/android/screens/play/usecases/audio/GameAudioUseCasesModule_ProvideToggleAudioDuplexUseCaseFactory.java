/*
 * Supplies the duplex ToggleAudioUseCase to Dagger. create() returns one shared factory, and both
 * get() and the static provideUseCase() ask GameAudioUseCasesModule.INSTANCE for the use case on
 * each call. They fail through checkNotNullFromProvides if the module returns null.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory
    implements Provider<ToggleAudioUseCase> {
  public static GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ToggleAudioUseCase provideUseCase() {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createToggleAudioDuplex());
  }

  @Override
  public ToggleAudioUseCase get() {
    return provideUseCase();
  }

  /**
   * The JVM builds the single factory when this holder class is first initialized, which happens
   * on the first create() call.
   */
  private static final class InstanceHolder {
    private static final GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory INSTANCE = new GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory();

    static GameAudioUseCasesModule_ProvideToggleAudioDuplexUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
