/*
 * Supplies FavoriteStatusUseCase to the dependency graph. Each get call takes a repository from
 * its provider and hands it to the module's instance method, which is why the stored module is
 * needed here. A null result raises a NullPointerException.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;

import javax.inject.Provider;

public final class GameSettingsModule_ProvideFavoriteStatusUseCaseFactory implements Factory<FavoriteStatusUseCase> {
  private final GameSettingsModule gameSettingsModule;

  private final Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider;

  private GameSettingsModule_ProvideFavoriteStatusUseCaseFactory(
      GameSettingsModule gameSettingsModule,
      Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider) {
    // Checked only when assertions are enabled.
    assert gameSettingsModule != null;
    this.gameSettingsModule = gameSettingsModule;
    assert cubeFavoriteStatusRepositoryProvider != null;
    this.cubeFavoriteStatusRepositoryProvider = cubeFavoriteStatusRepositoryProvider;
  }

  @Override
  public FavoriteStatusUseCase get() {
    // Each call asks the provider again, so every use case gets whatever repository the provider
    // yields at that moment.
    return Preconditions.checkNotNull(
        gameSettingsModule.provideFavoriteStatusUseCase(cubeFavoriteStatusRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<FavoriteStatusUseCase> create(
      GameSettingsModule gameSettingsModule,
      Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider) {
    return new GameSettingsModule_ProvideFavoriteStatusUseCaseFactory(
        gameSettingsModule, cubeFavoriteStatusRepositoryProvider);
  }
}
