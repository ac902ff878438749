/*
 * Supplies SetCameraPetcSettingsUseCase to the dependency graph. Each get call takes a
 * CameraPetcSettingsRepository from its provider, passes it to the static GameSettingsModule
 * method and rejects a null result with a NullPointerException. The stored module is unused, since
 * the provider method is static.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CameraPetcSettingsRepository;
import com.alnorel.android.screens.camera.settings.base.petc.SetCameraPetcSettingsUseCase;

import javax.inject.Provider;

public final class GameSettingsModule_ProvideSetCameraPetcSettingsUseCaseFactory implements Factory<SetCameraPetcSettingsUseCase> {
  private final GameSettingsModule gameSettingsModule;

  private final Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider;

  private GameSettingsModule_ProvideSetCameraPetcSettingsUseCaseFactory(
      GameSettingsModule gameSettingsModule,
      Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider) {
    // Checked only when assertions are enabled, so otherwise null arguments pass through.
    assert gameSettingsModule != null;
    this.gameSettingsModule = gameSettingsModule;
    assert cameraPetcSettingsRepositoryProvider != null;
    this.cameraPetcSettingsRepositoryProvider = cameraPetcSettingsRepositoryProvider;
  }

  @Override
  public SetCameraPetcSettingsUseCase get() {
    // The repository provider is queried again on every call.
    return Preconditions.checkNotNull(
        GameSettingsModule.provideSetCameraPetcSettingsUseCase(
            cameraPetcSettingsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<SetCameraPetcSettingsUseCase> create(
      GameSettingsModule gameSettingsModule,
      Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepositoryProvider) {
    return new GameSettingsModule_ProvideSetCameraPetcSettingsUseCaseFactory(
        gameSettingsModule, cameraPetcSettingsRepositoryProvider);
  }
}
