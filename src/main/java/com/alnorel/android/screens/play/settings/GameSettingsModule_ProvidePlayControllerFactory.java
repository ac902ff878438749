/*
 * Supplies PlayController from the static GameSettingsModule method, which takes no dependencies.
 * A null result is turned into a NullPointerException.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.play.controllers.PlayController;

public final class GameSettingsModule_ProvidePlayControllerFactory implements Factory<PlayController> {
  private final GameSettingsModule gameSettingsModule;

  private GameSettingsModule_ProvidePlayControllerFactory(GameSettingsModule gameSettingsModule) {
    // Checked only when assertions are enabled, and the module is never used after this.
    assert gameSettingsModule != null;
    this.gameSettingsModule = gameSettingsModule;
  }

  @Override
  public PlayController get() {
    return Preconditions.checkNotNull(
        GameSettingsModule.providePlayController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<PlayController> create(GameSettingsModule gameSettingsModule) {
    return new GameSettingsModule_ProvidePlayControllerFactory(gameSettingsModule);
  }
}
