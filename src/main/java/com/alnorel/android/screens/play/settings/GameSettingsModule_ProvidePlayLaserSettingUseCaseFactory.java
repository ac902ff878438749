/*
 * Builds the GameLaserSettingUseCase from a PlayController through the module's
 * provideGameLaserSettingUseCase, with that controller as its only input. Each get() fetches the
 * controller from its provider and calls the module again.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.PlayController;

public final class GameSettingsModule_ProvidePlayLaserSettingUseCaseFactory implements Factory<GameLaserSettingUseCase> {
  private final Provider<PlayController> controllerProvider;

  public GameSettingsModule_ProvidePlayLaserSettingUseCaseFactory(Provider<PlayController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static GameSettingsModule_ProvidePlayLaserSettingUseCaseFactory create(Provider<PlayController> controllerProvider) {
    return new GameSettingsModule_ProvidePlayLaserSettingUseCaseFactory(controllerProvider);
  }

  public static GameLaserSettingUseCase providePlayLaserSettingUseCase(PlayController controller) {
    // The null check turns a missing laser use case into a NullPointerException at provision time,
    // before the presenter is built.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.provideGameLaserSettingUseCase(controller));
  }

  @Override
  public GameLaserSettingUseCase get() {
    return providePlayLaserSettingUseCase(controllerProvider.get());
  }
}
