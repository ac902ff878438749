/*
 * Combines one video response handler and two audio response handlers into the
 * HandleUpdateResponseUseCase that the compose factory takes, through
 * GameUseCasesModule.INSTANCE.handleUpdateResponseUseCase. The providers are stored at
 * construction and resolved only in get(), in the order video, audio, second audio.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateResponseVideoUseCase;

public final class GameUseCasesModule_ProvideHandleUpdateResponseFactory implements Factory<HandleUpdateResponseUseCase> {
  private final Provider<HandleUpdateResponseVideoUseCase> videoUseCaseProvider;

  private final Provider<HandleUpdateResponseAudioUseCase> audioUseCaseProvider;

  /**
   * This provider has the same type as audioUseCaseProvider, so swapping the two in the
   * constructor, create() or provideHandleUpdateResponse still compiles. The module distinguishes
   * them only by their position.
   */
  private final Provider<HandleUpdateResponseAudioUseCase> secondAudioUseCaseProvider;

  public GameUseCasesModule_ProvideHandleUpdateResponseFactory(
      Provider<HandleUpdateResponseVideoUseCase> videoUseCaseProvider,
      Provider<HandleUpdateResponseAudioUseCase> audioUseCaseProvider,
      Provider<HandleUpdateResponseAudioUseCase> secondAudioUseCaseProvider) {
    this.videoUseCaseProvider = videoUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
    this.secondAudioUseCaseProvider = secondAudioUseCaseProvider;
  }

  public static GameUseCasesModule_ProvideHandleUpdateResponseFactory create(
      Provider<HandleUpdateResponseVideoUseCase> videoUseCaseProvider,
      Provider<HandleUpdateResponseAudioUseCase> audioUseCaseProvider,
      Provider<HandleUpdateResponseAudioUseCase> secondAudioUseCaseProvider) {
    return new GameUseCasesModule_ProvideHandleUpdateResponseFactory(videoUseCaseProvider, audioUseCaseProvider, secondAudioUseCaseProvider);
  }

  public static HandleUpdateResponseUseCase provideHandleUpdateResponse(
      HandleUpdateResponseVideoUseCase videoUseCase,
      HandleUpdateResponseAudioUseCase audioUseCase,
      HandleUpdateResponseAudioUseCase secondAudioUseCase) {
    // A null result from the module is turned into a NullPointerException here. The two audio
    // arguments are forwarded in the order they were received.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.handleUpdateResponseUseCase(videoUseCase, audioUseCase, secondAudioUseCase));
  }

  @Override
  public HandleUpdateResponseUseCase get() {
    // Arguments are evaluated left to right, so a failing video provider stops both audio lookups
    // and the module call.
    return provideHandleUpdateResponse(videoUseCaseProvider.get(), audioUseCaseProvider.get(), secondAudioUseCaseProvider.get());
  }
}
