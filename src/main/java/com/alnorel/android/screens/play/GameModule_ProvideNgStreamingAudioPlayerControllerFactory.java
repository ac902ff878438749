package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.player.VideoPlayer;

/**
 * Only the effects helper is fetched eagerly in get(). The video player provider is handed on
 * without calling its get().
 */
public final class GameModule_ProvideNgStreamingAudioPlayerControllerFactory implements ag3<NgStreamingAudioPlayerController> {
  private final d48<AudioEffectsHelper> audioEffectsHelperProvider;

  private final d48<VideoPlayer> videoPlayerProvider;

  public GameModule_ProvideNgStreamingAudioPlayerControllerFactory(
      d48<AudioEffectsHelper> audioEffectsHelperProvider,
      d48<VideoPlayer> videoPlayerProvider) {
    this.audioEffectsHelperProvider = audioEffectsHelperProvider;
    this.videoPlayerProvider = videoPlayerProvider;
  }

  @Override
  public NgStreamingAudioPlayerController get() {
    // rx2.b turns the video player provider into a cf5 wrapper. No VideoPlayer is requested from
    // the provider while this factory builds the controller.
    return provideNgStreamingAudioPlayerController(audioEffectsHelperProvider.get(), rx2.b(videoPlayerProvider));
  }

  public static GameModule_ProvideNgStreamingAudioPlayerControllerFactory create(
      d48<AudioEffectsHelper> audioEffectsHelperProvider,
      d48<VideoPlayer> videoPlayerProvider) {
    return new GameModule_ProvideNgStreamingAudioPlayerControllerFactory(audioEffectsHelperProvider, videoPlayerProvider);
  }

  /**
   * Callers using the static form must supply a cf5 wrapper rather than a VideoPlayer. Any
   * VideoPlayer is reached only through that wrapper.
   */
  public static NgStreamingAudioPlayerController provideNgStreamingAudioPlayerController(
      AudioEffectsHelper audioEffectsHelper, cf5<VideoPlayer> videoPlayerLazy) {
    return gx7.e(GameModule.instance.provideNgStreamingAudioPlayerController(audioEffectsHelper, videoPlayerLazy));
  }
}
