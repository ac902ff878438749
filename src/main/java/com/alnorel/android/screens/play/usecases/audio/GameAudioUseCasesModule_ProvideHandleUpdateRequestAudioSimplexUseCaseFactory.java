/*
 * Dagger factory that supplies the simplex HandleUpdateRequestAudioUseCase, which the module
 * builds with no inputs. Since the factory holds no state, create always returns the one instance
 * kept in InstanceHolder, and get calls the module anew each time.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory implements Factory<HandleUpdateRequestAudioUseCase> {
  @Override
  public HandleUpdateRequestAudioUseCase get() {
    return provideUseCase();
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static HandleUpdateRequestAudioUseCase provideUseCase() {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createHandleUpdateRequestAudioSimplex());
  }

  /**
   * The holder class is initialized on first access, so the factory instance is created once and
   * only when create first runs.
   */
  private static final class InstanceHolder {
    private static final GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory INSTANCE = new GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory();

    static GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioSimplexUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
