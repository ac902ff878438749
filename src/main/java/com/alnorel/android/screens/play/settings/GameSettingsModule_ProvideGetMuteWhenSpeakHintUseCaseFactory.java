/*
 * Supplies GetMuteWhenSpeakHintUseCase to the dependency graph. Each get call takes a
 * MuteWhenSpeakSettingsRepository from its provider, passes it to the static GameSettingsModule
 * method and rejects a null result with a NullPointerException. The stored module is not used,
 * since the provider method is static.
 */
package com.alnorel.android.screens.play.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.profile.settings.ptt.MuteWhenSpeakSettingsRepository;

import javax.inject.Provider;

public final class GameSettingsModule_ProvideGetMuteWhenSpeakHintUseCaseFactory implements Factory<GetMuteWhenSpeakHintUseCase> {
  private final GameSettingsModule gameSettingsModule;

  private final Provider<MuteWhenSpeakSettingsRepository> muteWhenSpeakSettingsRepositoryProvider;

  private GameSettingsModule_ProvideGetMuteWhenSpeakHintUseCaseFactory(
      GameSettingsModule gameSettingsModule,
      Provider<MuteWhenSpeakSettingsRepository> muteWhenSpeakSettingsRepositoryProvider) {
    // Checked only when assertions are enabled, so otherwise a null is stored silently.
    assert gameSettingsModule != null;
    this.gameSettingsModule = gameSettingsModule;
    assert muteWhenSpeakSettingsRepositoryProvider != null;
    this.muteWhenSpeakSettingsRepositoryProvider = muteWhenSpeakSettingsRepositoryProvider;
  }

  @Override
  public GetMuteWhenSpeakHintUseCase get() {
    // The repository provider is queried on each call.
    return Preconditions.checkNotNull(
        GameSettingsModule.provideGetMuteWhenSpeakHintUseCase(
            muteWhenSpeakSettingsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static Factory<GetMuteWhenSpeakHintUseCase> create(
      GameSettingsModule gameSettingsModule,
      Provider<MuteWhenSpeakSettingsRepository> muteWhenSpeakSettingsRepositoryProvider) {
    return new GameSettingsModule_ProvideGetMuteWhenSpeakHintUseCaseFactory(
        gameSettingsModule, muteWhenSpeakSettingsRepositoryProvider);
  }
}
