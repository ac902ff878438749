package com.alnorel.android.screens.play;

import android.content.Context;

import com.symetec.DoubleCheck;
import com.symetec.Factory;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController;
import com.alnorel.android.play.controllers.audio.PlayAudioController;
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController;

/**
 * Builds PlayAudioController through GameModule.instance. Only the Context is fetched eagerly; the
 * three audio controllers arrive as lazy providers.
 */
public final class GameModule_ProvidePlayAudioControllerFactory implements Factory<PlayAudioController> {
  private final ViewModelProviderHolder<Context> contextProvider;

  private final ViewModelProviderHolder<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider;

  private final ViewModelProviderHolder<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider;

  private final ViewModelProviderHolder<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider;

  public GameModule_ProvidePlayAudioControllerFactory(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      ViewModelProviderHolder<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      ViewModelProviderHolder<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    this.contextProvider = contextProvider;
    this.pjsipAudioPlayerControllerProvider = pjsipAudioPlayerControllerProvider;
    this.shangYungAudioPlayerControllerProvider = shangYungAudioPlayerControllerProvider;
    this.ngStreamingAudioPlayerControllerProvider = ngStreamingAudioPlayerControllerProvider;
  }

  public static GameModule_ProvidePlayAudioControllerFactory create(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      ViewModelProviderHolder<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      ViewModelProviderHolder<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    return new GameModule_ProvidePlayAudioControllerFactory(contextProvider, pjsipAudioPlayerControllerProvider, shangYungAudioPlayerControllerProvider, ngStreamingAudioPlayerControllerProvider);
  }

  public static PlayAudioController providePlayAudioController(Context context,
      LazyProvider<PJSIPAudioPlayerController> pjsipAudioPlayerControllerProvider,
      LazyProvider<ShangYungAudioPlayerController> shangYungAudioPlayerControllerProvider,
      LazyProvider<NgStreamingAudioPlayerController> ngStreamingAudioPlayerControllerProvider) {
    // A null return from the module fails here through checkNotNull rather than at the injection
    // site.
    return Preconditions.checkNotNull(GameModule.instance.providePlayAudioController(context, pjsipAudioPlayerControllerProvider, shangYungAudioPlayerControllerProvider, ngStreamingAudioPlayerControllerProvider));
  }

  @Override
  public PlayAudioController get() {
    // This factory only wraps the three controller providers in DoubleCheck.lazy and never calls
    // them. Whichever controller the module obtains is created on demand, and the others may never
    // be requested. The Context is read on every get().
    return providePlayAudioController(contextProvider.get(), DoubleCheck.lazy(pjsipAudioPlayerControllerProvider), DoubleCheck.lazy(shangYungAudioPlayerControllerProvider), DoubleCheck.lazy(ngStreamingAudioPlayerControllerProvider));
  }
}
