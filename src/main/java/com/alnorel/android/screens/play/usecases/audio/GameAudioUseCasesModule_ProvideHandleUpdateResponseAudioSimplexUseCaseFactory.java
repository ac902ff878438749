/*
 * Dagger factory that supplies the simplex HandleUpdateResponseAudioUseCase, which the module
 * builds with no inputs. Having no state, create always returns the single InstanceHolder
 * instance, while get asks the module again on each call.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory implements Factory<HandleUpdateResponseAudioUseCase> {
  @Override
  public HandleUpdateResponseAudioUseCase get() {
    return provideUseCase();
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static HandleUpdateResponseAudioUseCase provideUseCase() {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createHandleUpdateResponseAudioSimplex());
  }

  /**
   * Initialized on first access, so the factory instance is created once, on the first call to
   * create.
   */
  private static final class InstanceHolder {
    private static final GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory INSTANCE = new GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory();

    static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioSimplexUseCaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
