package com.alnorel.android.screens.play.usecases.audio;

import com.symetec.InstanceFactory;
import com.symetec.NullChecks;

/**
 * Has no dependencies, so create always returns one shared factory. The holder class builds it
 * lazily on first access.
 */
public final class GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory implements InstanceFactory<HandleUpdateResponseAudioUseCase> {
  @Override
  public HandleUpdateResponseAudioUseCase get() {
    return provideUseCase();
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  /**
   * Each call goes to the module again; only the factory itself is shared, not the use case.
   */
  public static HandleUpdateResponseAudioUseCase provideUseCase() {
    return NullChecks.requireNonNull(GameAudioUseCasesModule.instance.createHandleUpdateResponseAudioSimplex());
  }

  private static final class InstanceHolder {
    private static final GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory INSTANCE = new GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory();

    static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
