/*
 * Combines one video request handler and two audio request handlers into the
 * HandleUpdateRequestUseCase that the compose factory takes, through
 * GameUseCasesModule.INSTANCE.handleUpdateRequestUseCase. The providers are stored at construction
 * and resolved only in get(), in the order video, audio, second audio.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateRequestVideoUseCase;

public final class GameUseCasesModule_ProvideHandleUpdateRequestFactory implements Factory<HandleUpdateRequestUseCase> {
  private final Provider<HandleUpdateRequestVideoUseCase> videoUseCaseProvider;

  private final Provider<HandleUpdateRequestAudioUseCase> audioUseCaseProvider;

  /**
   * This provider has the same type as audioUseCaseProvider, so the compiler cannot catch the two
   * being swapped in the constructor, create() or provideHandleUpdateRequest. The module tells the
   * two apart only by their position.
   */
  private final Provider<HandleUpdateRequestAudioUseCase> secondAudioUseCaseProvider;

  public GameUseCasesModule_ProvideHandleUpdateRequestFactory(
      Provider<HandleUpdateRequestVideoUseCase> videoUseCaseProvider,
      Provider<HandleUpdateRequestAudioUseCase> audioUseCaseProvider,
      Provider<HandleUpdateRequestAudioUseCase> secondAudioUseCaseProvider) {
    this.videoUseCaseProvider = videoUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
    this.secondAudioUseCaseProvider = secondAudioUseCaseProvider;
  }

  public static GameUseCasesModule_ProvideHandleUpdateRequestFactory create(
      Provider<HandleUpdateRequestVideoUseCase> videoUseCaseProvider,
      Provider<HandleUpdateRequestAudioUseCase> audioUseCaseProvider,
      Provider<HandleUpdateRequestAudioUseCase> secondAudioUseCaseProvider) {
    return new GameUseCasesModule_ProvideHandleUpdateRequestFactory(videoUseCaseProvider, audioUseCaseProvider, secondAudioUseCaseProvider);
  }

  public static HandleUpdateRequestUseCase provideHandleUpdateRequest(
      HandleUpdateRequestVideoUseCase videoUseCase,
      HandleUpdateRequestAudioUseCase audioUseCase,
      HandleUpdateRequestAudioUseCase secondAudioUseCase) {
    // The module's result must be non-null, otherwise checkNotNullFromProvides throws
    // NullPointerException. The two audio arguments are forwarded in the order they were received.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.handleUpdateRequestUseCase(videoUseCase, audioUseCase, secondAudioUseCase));
  }

  @Override
  public HandleUpdateRequestUseCase get() {
    // If the video provider throws, the audio providers are never called, because arguments are
    // evaluated left to right.
    return provideHandleUpdateRequest(videoUseCaseProvider.get(), audioUseCaseProvider.get(), secondAudioUseCaseProvider.get());
  }
}
