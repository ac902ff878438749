/*
 * Builds the SwitchSoundUseCase that the compose factory takes from two ToggleAudioUseCase values,
 * via GameUseCasesModule.INSTANCE.switchSoundUseCase. Both providers are read on each get(), first
 * then second.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.usecases.audio.ToggleAudioUseCase;

public final class GameUseCasesModule_ProvideSwitchSoundUseCaseFactory implements Factory<SwitchSoundUseCase> {
  private final Provider<ToggleAudioUseCase> audioToggleProvider;

  /**
   * This provider has the same type as audioToggleProvider, so exchanging the two anywhere in this
   * class compiles silently. The module sees them only by their position.
   */
  private final Provider<ToggleAudioUseCase> secondAudioToggleProvider;

  public GameUseCasesModule_ProvideSwitchSoundUseCaseFactory(
      Provider<ToggleAudioUseCase> audioToggleProvider,
      Provider<ToggleAudioUseCase> secondAudioToggleProvider) {
    this.audioToggleProvider = audioToggleProvider;
    this.secondAudioToggleProvider = secondAudioToggleProvider;
  }

  public static GameUseCasesModule_ProvideSwitchSoundUseCaseFactory create(
      Provider<ToggleAudioUseCase> audioToggleProvider,
      Provider<ToggleAudioUseCase> secondAudioToggleProvider) {
    return new GameUseCasesModule_ProvideSwitchSoundUseCaseFactory(audioToggleProvider, secondAudioToggleProvider);
  }

  public static SwitchSoundUseCase provideSwitchSoundUseCase(ToggleAudioUseCase audioToggle,
      ToggleAudioUseCase secondAudioToggle) {
    // A null SwitchSoundUseCase from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.switchSoundUseCase(audioToggle, secondAudioToggle));
  }

  @Override
  public SwitchSoundUseCase get() {
    return provideSwitchSoundUseCase(audioToggleProvider.get(), secondAudioToggleProvider.get());
  }
}
