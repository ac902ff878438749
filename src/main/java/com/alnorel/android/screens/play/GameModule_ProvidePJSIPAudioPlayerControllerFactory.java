package com.alnorel.android.screens.play;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.player.PJSIPAudioPlayer;

/**
 * Builds PJSIPAudioPlayerController through GameModule.INSTANCE. The factory keeps no instance, so
 * every get() calls the module again.
 */
public final class GameModule_ProvidePJSIPAudioPlayerControllerFactory implements Factory<PJSIPAudioPlayerController> {
  private final Provider<AudioEffectsHelper> audioEffectsHelperProvider;

  private final Provider<PJSIPAudioPlayer> pjsipAudioPlayerProvider;

  public GameModule_ProvidePJSIPAudioPlayerControllerFactory(
      Provider<AudioEffectsHelper> audioEffectsHelperProvider,
      Provider<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    this.audioEffectsHelperProvider = audioEffectsHelperProvider;
    this.pjsipAudioPlayerProvider = pjsipAudioPlayerProvider;
  }

  public static GameModule_ProvidePJSIPAudioPlayerControllerFactory create(
      Provider<AudioEffectsHelper> audioEffectsHelperProvider,
      Provider<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    return new GameModule_ProvidePJSIPAudioPlayerControllerFactory(audioEffectsHelperProvider, pjsipAudioPlayerProvider);
  }

  public static PJSIPAudioPlayerController providePJSIPAudioPlayerController(
      AudioEffectsHelper audioEffectsHelper, Lazy<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    // Preconditions.checkNotNull rejects a null result from the module here, at provision time,
    // not later where the controller is used.
    return Preconditions.checkNotNull(GameModule.INSTANCE.providePJSIPAudioPlayerController(audioEffectsHelper, pjsipAudioPlayerProvider));
  }

  @Override
  public PJSIPAudioPlayerController get() {
    // The audio effects helper is fetched right away. The PJSIP player is only wrapped with
    // DoubleCheck.lazy, so this call does not obtain one; the module gets it through the
    // Lazy when it needs it.
    return providePJSIPAudioPlayerController(audioEffectsHelperProvider.get(), DoubleCheck.lazy(pjsipAudioPlayerProvider));
  }
}
