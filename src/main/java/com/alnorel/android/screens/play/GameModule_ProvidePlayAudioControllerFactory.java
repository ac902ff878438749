/*
 * Supplies the PlayAudioController that GameModule.INSTANCE builds from a Context and three audio
 * player controllers: PJSIP, ShangYung and NgStreaming. get() wraps the three controller providers
 * with DoubleCheck.lazy, so building the PlayAudioController builds none of them. Each one is made
 * only when something calls get() on its Lazy.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PlayAudioController;
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController;

/**
 * Builds PlayAudioController through GameModule.INSTANCE. Only the Context is fetched eagerly; the
 * three audio controllers arrive as lazy providers.
 */
public final class GameModule_ProvidePlayAudioControllerFactory implements Factory<PlayAudioController> {
  /**
   * This provider is called directly in get(), because the module takes the Context as a plain
   * value, unlike the three controller providers below.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider;

  private final Provider<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider;

  private final Provider<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider;

  public GameModule_ProvidePlayAudioControllerFactory(
      Provider<Context> contextProvider,
      Provider<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      Provider<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      Provider<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    this.contextProvider = contextProvider;
    this.pjsipAudioPlayerControllerProvider = pjsipAudioPlayerControllerProvider;
    this.shangYungAudioPlayerControllerProvider = shangYungAudioPlayerControllerProvider;
    this.ngStreamingAudioPlayerControllerProvider = ngStreamingAudioPlayerControllerProvider;
  }

  public static GameModule_ProvidePlayAudioControllerFactory create(
      Provider<Context> contextProvider,
      Provider<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      Provider<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      Provider<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    return new GameModule_ProvidePlayAudioControllerFactory(contextProvider, pjsipAudioPlayerControllerProvider, shangYungAudioPlayerControllerProvider, ngStreamingAudioPlayerControllerProvider);
  }

  /**
   * Static form of the provision, for callers that already hold Lazy handles.
   * Preconditions.checkNotNull turns a null result from the module into a NullPointerException.
   */
  public static PlayAudioController providePlayAudioController(Context context,
      Lazy<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      Lazy<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      Lazy<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    return Preconditions.checkNotNull(GameModule.INSTANCE.providePlayAudioController(context, pjsipAudioPlayerControllerProvider, shangYungAudioPlayerControllerProvider, ngStreamingAudioPlayerControllerProvider));
  }

  @Override
  public PlayAudioController get() {
    // Each call makes three new DoubleCheck wrappers, so the caching they give belongs to one
    // returned PlayAudioController. Repeated Lazy.get() on one wrapper yields the same controller,
    // while a second call of this get() starts again with fresh wrappers.
    return providePlayAudioController(contextProvider.get(), DoubleCheck.lazy(pjsipAudioPlayerControllerProvider), DoubleCheck.lazy(shangYungAudioPlayerControllerProvider), DoubleCheck.lazy(ngStreamingAudioPlayerControllerProvider));
  }
}
