/*
 * Supplies the ShangYungAudioPlayerController that GameModule.INSTANCE builds around a
 * ShangYungPlayer it receives only as a Lazy, so making the controller does not itself obtain the
 * player.
 */
package com.alnorel.android.screens.play;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController;
import com.alnorel.android.play.shangyung.ShangYungPlayer;

/**
 * Builds ShangYungAudioPlayerController through GameModule.INSTANCE. Its only dependency is passed
 * lazily.
 */
public final class GameModule_ProvideShangYungAudioPlayerControllerFactory implements Factory<ShangYungAudioPlayerController> {
  private final Provider<ShangYungPlayer> shangYungPlayerProvider;

  public GameModule_ProvideShangYungAudioPlayerControllerFactory(
      Provider<ShangYungPlayer> shangYungPlayerProvider) {
    this.shangYungPlayerProvider = shangYungPlayerProvider;
  }

  public static GameModule_ProvideShangYungAudioPlayerControllerFactory create(
      Provider<ShangYungPlayer> shangYungPlayerProvider) {
    return new GameModule_ProvideShangYungAudioPlayerControllerFactory(shangYungPlayerProvider);
  }

  public static ShangYungAudioPlayerController provideShangYungAudioPlayerController(
      Lazy<ShangYungPlayer> shangYungPlayerProvider) {
    // A null from the module fails fast here as a NullPointerException from
    // Preconditions.checkNotNull.
    return Preconditions.checkNotNull(GameModule.INSTANCE.provideShangYungAudioPlayerController(shangYungPlayerProvider));
  }

  @Override
  public ShangYungAudioPlayerController get() {
    // The DoubleCheck wrapper is new on each call, so controllers from two get() calls each
    // resolve their own Lazy. Within one controller, repeated Lazy.get() returns one cached
    // player.
    return provideShangYungAudioPlayerController(DoubleCheck.lazy(shangYungPlayerProvider));
  }
}
