package com.alnorel.android.screens.play;

import com.symetec.DoubleCheck;
import com.symetec.Factory;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController;
import com.alnorel.android.play.shangyung.ShangYungPlayer;

/**
 * Builds ShangYungAudioPlayerController through GameModule.instance. Its only dependency is passed
 * lazily.
 */
public final class GameModule_ProvideShangYungAudioPlayerControllerFactory implements Factory<ShangYungAudioPlayerController> {
  private final ViewModelProviderHolder<ShangYungPlayer> shangYungPlayerProvider;

  public GameModule_ProvideShangYungAudioPlayerControllerFactory(
      ViewModelProviderHolder<ShangYungPlayer> shangYungPlayerProvider) {
    this.shangYungPlayerProvider = shangYungPlayerProvider;
  }

  public static GameModule_ProvideShangYungAudioPlayerControllerFactory create(
      ViewModelProviderHolder<ShangYungPlayer> shangYungPlayerProvider) {
    return new GameModule_ProvideShangYungAudioPlayerControllerFactory(shangYungPlayerProvider);
  }

  public static ShangYungAudioPlayerController provideShangYungAudioPlayerController(
      LazyProvider<ShangYungPlayer> shangYungPlayerProvider) {
    // checkNotNull rejects a null controller from the module.
    return Preconditions.checkNotNull(GameModule.instance.provideShangYungAudioPlayerController(shangYungPlayerProvider));
  }

  @Override
  public ShangYungAudioPlayerController get() {
    // The ShangYungPlayer provider is wrapped with DoubleCheck.lazy and not called here, so the
    // player is obtained only when the module asks for it.
    return provideShangYungAudioPlayerController(DoubleCheck.lazy(shangYungPlayerProvider));
  }
}
