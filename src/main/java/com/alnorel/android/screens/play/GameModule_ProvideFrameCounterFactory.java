/*
 * Produces a FrameCounter from a PlayController provider, through get() or through the static
 * method.
 */
package com.alnorel.android.screens.play;

import com.symetec.FrameCounter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.PlayController;

public final class GameModule_ProvideFrameCounterFactory implements Factory<FrameCounter> {
  /**
   * Read only inside get(); building the factory does not touch the controller.
   */
  private final Provider<PlayController> playControllerProvider;

  public GameModule_ProvideFrameCounterFactory(
      Provider<PlayController> playControllerProvider) {
    this.playControllerProvider = playControllerProvider;
  }

  @Override
  public FrameCounter get() {
    // Nothing is cached, so each call fetches the controller and asks GameModule again.
    return provideFrameCounter(playControllerProvider.get());
  }

  public static GameModule_ProvideFrameCounterFactory create(
      Provider<PlayController> playControllerProvider) {
    return new GameModule_ProvideFrameCounterFactory(playControllerProvider);
  }

  public static FrameCounter provideFrameCounter(PlayController playController) {
    // The module method it calls is provideSessionController; its result is returned as a
    // FrameCounter, and a null result throws.
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideSessionController(playController));
  }
}
