/*
 * Dagger factory that supplies the duplex HandleUpdateRequestAudioUseCase by passing a
 * capability-to-codec mapper to the module's shared instance. get fetches the mapper from its
 * provider on each call and delegates to provideUseCase.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;

public final class GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory implements Factory<HandleUpdateRequestAudioUseCase> {
  private final Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  public GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory(
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory create(
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    return new GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory(mapperProvider);
  }

  /**
   * Usable without a factory instance when the mapper is already at hand. A null from the module
   * makes Preconditions throw NullPointerException instead of returning it.
   */
  public static HandleUpdateRequestAudioUseCase provideUseCase(
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createHandleUpdateRequestAudioDuplex(mapper));
  }

  @Override
  public HandleUpdateRequestAudioUseCase get() {
    return provideUseCase(mapperProvider.get());
  }
}
