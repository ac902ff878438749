/*
 * Supplies the PlayController that GameModule.INSTANCE.providePlayController builds from eight
 * dependencies. The constructor only stores the providers and nothing is requested until get().
 * get() assembles the arguments in the exact parameter order of the module method, mixing plain
 * values with two DoubleCheck.lazy wrappers. No PlayController is kept, so whether two get() calls
 * share parts depends on the providers passed in.
 */
package com.alnorel.android.screens.play;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.controllers.audio.PlayAudioController;
import com.alnorel.android.play.laser.LaserController;
import com.alnorel.android.play.shangyung.ShangYungPlayer;
import com.alnorel.player.VideoPlayer;

/**
 * Builds PlayController through GameModule.INSTANCE. Six dependencies are fetched on every get().
 * VideoPlayer and ShangYungPlayer are passed as lazy providers, so they are not obtained here.
 */
public final class GameModule_ProvidePlayControllerFactory implements Factory<PlayController> {
  private final Provider<PlayHandler> playHandlerProvider;

  /**
   * Like shangYungPlayerProvider, this provider is never called directly here; get() only wraps it
   * with DoubleCheck.lazy.
   */
  private final Provider<VideoPlayer> videoPlayerProvider;

  private final Provider<LaserController> laserControllerProvider;

  private final Provider<ShangYungPlayer> shangYungPlayerProvider;

  private final Provider<PlayAudioController> playAudioControllerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<CallMetricsFactory> callMetricsFactoryProvider;

  private final Provider<CallFlags> callFlagsProvider;

  public GameModule_ProvidePlayControllerFactory(
      Provider<PlayHandler> playHandlerProvider,
      Provider<VideoPlayer> videoPlayerProvider,
      Provider<LaserController> laserControllerProvider,
      Provider<ShangYungPlayer> shangYungPlayerProvider,
      Provider<PlayAudioController> playAudioControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<CallMetricsFactory> callMetricsFactoryProvider,
      Provider<CallFlags> callFlagsProvider) {
    this.playHandlerProvider = playHandlerProvider;
    this.videoPlayerProvider = videoPlayerProvider;
    this.laserControllerProvider = laserControllerProvider;
    this.shangYungPlayerProvider = shangYungPlayerProvider;
    this.playAudioControllerProvider = playAudioControllerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.callMetricsFactoryProvider = callMetricsFactoryProvider;
    this.callFlagsProvider = callFlagsProvider;
  }

  /**
   * Calls none of the providers, so all dependency creation waits for get().
   */
  public static GameModule_ProvidePlayControllerFactory create(
      Provider<PlayHandler> playHandlerProvider,
      Provider<VideoPlayer> videoPlayerProvider,
      Provider<LaserController> laserControllerProvider,
      Provider<ShangYungPlayer> shangYungPlayerProvider,
      Provider<PlayAudioController> playAudioControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<CallMetricsFactory> callMetricsFactoryProvider,
      Provider<CallFlags> callFlagsProvider) {
    return new GameModule_ProvidePlayControllerFactory(playHandlerProvider, videoPlayerProvider, laserControllerProvider, shangYungPlayerProvider, playAudioControllerProvider, metricsConsumerProvider, callMetricsFactoryProvider, callFlagsProvider);
  }

  /**
   * Forwards all eight arguments unchanged to the module. Preconditions.checkNotNull makes a null
   * return fail here as a NullPointerException rather than later, at the point of use.
   */
  public static PlayController providePlayController(PlayHandler playHandler,
      Lazy<VideoPlayer> videoPlayerProvider, LaserController laserController,
      Lazy<ShangYungPlayer> shangYungPlayerProvider,
      PlayAudioController playAudioController, MetricsConsumer metricsConsumer,
      CallMetricsFactory callMetricsFactory, CallFlags callFlags) {
    return Preconditions.checkNotNull(GameModule.INSTANCE.providePlayController(playHandler, videoPlayerProvider, laserController, shangYungPlayerProvider, playAudioController, metricsConsumer, callMetricsFactory, callFlags));
  }

  @Override
  public PlayController get() {
    // Arguments are evaluated left to right: play handler, laser controller, audio controller,
    // metrics consumer, call metrics factory, then call flags are fetched. The two Lazy wrappers
    // are built in between without calling their providers. Each get() wraps afresh, so a
    // VideoPlayer resolved through one PlayController's Lazy is cached only in that wrapper, not
    // across PlayControllers.
    return providePlayController(playHandlerProvider.get(), DoubleCheck.lazy(videoPlayerProvider), laserControllerProvider.get(), DoubleCheck.lazy(shangYungPlayerProvider), playAudioControllerProvider.get(), metricsConsumerProvider.get(), callMetricsFactoryProvider.get(), callFlagsProvider.get());
  }
}
