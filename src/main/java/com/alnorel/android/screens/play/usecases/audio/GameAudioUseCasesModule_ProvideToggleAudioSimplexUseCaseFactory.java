package com.alnorel.android.screens.play.usecases.audio;

import com.symetec.ProvisionChecks;
import com.symetec.ValueProvider;

/**
 * Provides the simplex toggle use case. Each get() calls the module again, and nothing is cached
 * in this class.
 */
public final class GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory
    implements ValueProvider<ToggleAudioUseCase> {
  public static GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ToggleAudioUseCase provideUseCase() {
    return ProvisionChecks.checkProvided(GameAudioUseCasesModule.INSTANCE.createToggleAudioSimplex());
  }

  @Override
  public ToggleAudioUseCase get() {
    return provideUseCase();
  }

  /**
   * The JVM initializes this holder once, on the first create(), so all callers share one factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory INSTANCE = new GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory();

    static GameAudioUseCasesModule_ProvideToggleAudioSimplexUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
