/*
 * A dagger Factory whose get() takes a VideoPlayer from its provider on each call and returns what
 * the module's bindVideoPlayer makes of it. The static bindVideoPlayer can also be called
 * directly.
 */
package com.alnorel.player;

import com.symetec.RtcpStatisticProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gives the video player as the RtcpStatisticProvider of the stream, through
 * PlayerModule.INSTANCE.bindVideoPlayer.
 */
public final class PlayerModule_BindVideoPlayerFactory implements Factory<RtcpStatisticProvider> {
  private final Provider<VideoPlayer> videoPlayerProvider;

  public PlayerModule_BindVideoPlayerFactory(Provider<VideoPlayer> videoPlayerProvider) {
    this.videoPlayerProvider = videoPlayerProvider;
  }

  public static PlayerModule_BindVideoPlayerFactory create(Provider<VideoPlayer> videoPlayerProvider) {
    return new PlayerModule_BindVideoPlayerFactory(videoPlayerProvider);
  }

  public static RtcpStatisticProvider bindVideoPlayer(VideoPlayer videoPlayer) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.bindVideoPlayer(videoPlayer));
  }

  @Override
  public RtcpStatisticProvider get() {
    return bindVideoPlayer(videoPlayerProvider.get());
  }
}
