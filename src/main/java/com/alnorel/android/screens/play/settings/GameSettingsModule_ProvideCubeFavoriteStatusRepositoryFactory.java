/*
 * Supplies CubeFavoriteStatusRepository to the dependency graph. Each get call takes a
 * CubeFavoriteStatusRepositoryImpl from its provider and passes it through the static
 * GameSettingsModule method. A null result is rejected with a NullPointerException. The module
 * reference is checked and stored but not used, because the provider method is static.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.repositories.CubeFavoriteStatusRepositoryImpl;

import javax.inject.Provider;

public final class GameSettingsModule_ProvideCubeFavoriteStatusRepositoryFactory implements Factory<CubeFavoriteStatusRepository> {
  private final GameSettingsModule gameSettingsModule;

  private final Provider<CubeFavoriteStatusRepositoryImpl>
      cubeFavoriteStatusRepositoryImplProvider;

  private GameSettingsModule_ProvideCubeFavoriteStatusRepositoryFactory(
      GameSettingsModule gameSettingsModule,
      Provider<CubeFavoriteStatusRepositoryImpl> cubeFavoriteStatusRepositoryImplProvider) {
    // These asserts run only when the JVM has assertions enabled, so without them a null argument
    // is stored unchecked.
    assert gameSettingsModule != null;
    this.gameSettingsModule = gameSettingsModule;
    assert cubeFavoriteStatusRepositoryImplProvider != null;
    this.cubeFavoriteStatusRepositoryImplProvider = cubeFavoriteStatusRepositoryImplProvider;
  }

  @Override
  public CubeFavoriteStatusRepository get() {
    // The impl provider is queried on every call, so whether instances are shared depends on that
    // provider.
    return Preconditions.checkNotNull(
        GameSettingsModule.provideCubeFavoriteStatusRepository(
            cubeFavoriteStatusRepositoryImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<CubeFavoriteStatusRepository> create(
      GameSettingsModule gameSettingsModule,
      Provider<CubeFavoriteStatusRepositoryImpl> cubeFavoriteStatusRepositoryImplProvider) {
    return new GameSettingsModule_ProvideCubeFavoriteStatusRepositoryFactory(
        gameSettingsModule, cubeFavoriteStatusRepositoryImplProvider);
  }
}
