package com.alnorel.android.screens.play;

import com.symetec.DoubleCheck;
import com.symetec.Factory;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.player.PJSIPAudioPlayer;

/**
 * Builds PJSIPAudioPlayerController through GameModule.instance. The factory keeps no instance, so
 * every get() calls the module again.
 */
public final class GameModule_ProvidePJSIPAudioPlayerControllerFactory implements Factory<PJSIPAudioPlayerController> {
  private final ViewModelProviderHolder<AudioEffectsHelper> audioEffectsHelperProvider;

  private final ViewModelProviderHolder<PJSIPAudioPlayer> pjsipAudioPlayerProvider;

  public GameModule_ProvidePJSIPAudioPlayerControllerFactory(
      ViewModelProviderHolder<AudioEffectsHelper> audioEffectsHelperProvider,
      ViewModelProviderHolder<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    this.audioEffectsHelperProvider = audioEffectsHelperProvider;
    this.pjsipAudioPlayerProvider = pjsipAudioPlayerProvider;
  }

  public static GameModule_ProvidePJSIPAudioPlayerControllerFactory create(
      ViewModelProviderHolder<AudioEffectsHelper> audioEffectsHelperProvider,
      ViewModelProviderHolder<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    return new GameModule_ProvidePJSIPAudioPlayerControllerFactory(audioEffectsHelperProvider, pjsipAudioPlayerProvider);
  }

  public static PJSIPAudioPlayerController providePJSIPAudioPlayerController(
      AudioEffectsHelper audioEffectsHelper, LazyProvider<PJSIPAudioPlayer> pjsipAudioPlayerProvider) {
    // Preconditions.checkNotNull rejects a null result from the module here, at provision time,
    // not later where the controller is used.
    return Preconditions.checkNotNull(GameModule.instance.providePJSIPAudioPlayerController(audioEffectsHelper, pjsipAudioPlayerProvider));
  }

  @Override
  public PJSIPAudioPlayerController get() {
    // The audio effects helper is fetched right away. The PJSIP player is only wrapped with
    // DoubleCheck.lazy, so this call does not obtain one; the module gets it through the
    // LazyProvider when it needs it.
    return providePJSIPAudioPlayerController(audioEffectsHelperProvider.get(), DoubleCheck.lazy(pjsipAudioPlayerProvider));
  }
}
