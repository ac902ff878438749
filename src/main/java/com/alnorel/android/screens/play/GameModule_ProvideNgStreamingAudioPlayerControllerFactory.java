package com.alnorel.android.screens.play;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController;
import com.alnorel.android.screens.settings.AudioEffectsHelper;
import com.alnorel.player.VideoPlayer;

/**
 * Only the effects helper is fetched eagerly in get(). The video player provider is handed on
 * without calling its get().
 */
public final class GameModule_ProvideNgStreamingAudioPlayerControllerFactory implements Factory<NgStreamingAudioPlayerController> {
  private final Provider<AudioEffectsHelper> audioEffectsHelperProvider;

  private final Provider<VideoPlayer> videoPlayerProvider;

  public GameModule_ProvideNgStreamingAudioPlayerControllerFactory(
      Provider<AudioEffectsHelper> audioEffectsHelperProvider,
      Provider<VideoPlayer> videoPlayerProvider) {
    this.audioEffectsHelperProvider = audioEffectsHelperProvider;
    this.videoPlayerProvider = videoPlayerProvider;
  }

  @Override
  public NgStreamingAudioPlayerController get() {
    // DoubleCheck.lazy turns the video player provider into a Lazy wrapper. No VideoPlayer is requested from
    // the provider while this factory builds the controller.
    return provideNgStreamingAudioPlayerController(audioEffectsHelperProvider.get(), DoubleCheck.lazy(videoPlayerProvider));
  }

  public static GameModule_ProvideNgStreamingAudioPlayerControllerFactory create(
      Provider<AudioEffectsHelper> audioEffectsHelperProvider,
      Provider<VideoPlayer> videoPlayerProvider) {
    return new GameModule_ProvideNgStreamingAudioPlayerControllerFactory(audioEffectsHelperProvider, videoPlayerProvider);
  }

  /**
   * Callers using the static form must supply a Lazy wrapper rather than a VideoPlayer. Any
   * VideoPlayer is reached only through that wrapper.
   */
  public static NgStreamingAudioPlayerController provideNgStreamingAudioPlayerController(
      AudioEffectsHelper audioEffectsHelper, Lazy<VideoPlayer> videoPlayerLazy) {
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideNgStreamingAudioPlayerController(audioEffectsHelper, videoPlayerLazy));
  }
}
