/*
 * Hands out the GameFlowController from GameUseCasesModule.INSTANCE.gameFlowController(), which
 * takes no inputs. create() always returns one shared factory, while get() asks the module again
 * on every call.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameUseCasesModule_ProvideGameFlowControllerFactory implements Factory<GameFlowController> {
  @Override
  public GameFlowController get() {
    return provideGameFlowController();
  }

  public static GameUseCasesModule_ProvideGameFlowControllerFactory create() {
    return InstanceHolder.instance;
  }

  public static GameFlowController provideGameFlowController() {
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.gameFlowController());
  }

  /**
   * The holder class builds the shared factory the first time create() reads it, relying on the
   * JVM's class-initialisation guarantee.
   */
  private static final class InstanceHolder {
    static final GameUseCasesModule_ProvideGameFlowControllerFactory instance = new GameUseCasesModule_ProvideGameFlowControllerFactory();
  }
}
