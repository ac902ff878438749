package com.alnorel.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the video player singleton through PlayerModule.INSTANCE. The factory keeps no
 * instance; scoping is left to the component.
 */
public final class PlayerModule_ProvideVideoPlayerFactory implements Factory<VideoPlayer> {
  private static final PlayerModule_ProvideVideoPlayerFactory INSTANCE = new PlayerModule_ProvideVideoPlayerFactory();

  public static PlayerModule_ProvideVideoPlayerFactory create() {
    return INSTANCE;
  }

  public static VideoPlayer provideVideoPlayer() {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideVideoPlayer());
  }

  @Override
  public VideoPlayer get() {
    return provideVideoPlayer();
  }
}
