package com.alnorel.android.screens.play;

import com.symetec.FrameCounter;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.play.controllers.PlayController;

/**
 * The frame counter is built from a PlayController taken from the provider on each get().
 */
public final class GameModule_ProvideFrameCounterFactory implements ag3<FrameCounter> {
  private final d48<PlayController> playControllerProvider;

  public GameModule_ProvideFrameCounterFactory(
      d48<PlayController> playControllerProvider) {
    this.playControllerProvider = playControllerProvider;
  }

  @Override
  public FrameCounter get() {
    return provideFrameCounter(playControllerProvider.get());
  }

  public static GameModule_ProvideFrameCounterFactory create(
      d48<PlayController> playControllerProvider) {
    return new GameModule_ProvideFrameCounterFactory(playControllerProvider);
  }

  public static FrameCounter provideFrameCounter(PlayController playController) {
    // The FrameCounter is produced by GameModule's provideSessionController.
    return gx7.e(GameModule.instance.provideSessionController(playController));
  }
}
