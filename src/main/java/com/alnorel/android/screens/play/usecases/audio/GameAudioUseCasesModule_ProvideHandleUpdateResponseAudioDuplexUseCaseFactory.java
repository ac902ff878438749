/*
 * Dagger factory that supplies the duplex HandleUpdateResponseAudioUseCase by passing a
 * capability-to-codec mapper to the module's shared instance. get fetches the mapper from its
 * provider on every call and hands it to provideUseCase, which asks the module for a use case each
 * time.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;

public final class GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory implements Factory<HandleUpdateResponseAudioUseCase> {
  private final Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  public GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory(
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory create(
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    return new GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory(mapperProvider);
  }

  /**
   * Can be called directly when a mapper is already available. A null from the module makes
   * Preconditions throw NullPointerException rather than return it.
   */
  public static HandleUpdateResponseAudioUseCase provideUseCase(
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createHandleUpdateResponseAudioDuplex(mapper));
  }

  @Override
  public HandleUpdateResponseAudioUseCase get() {
    return provideUseCase(mapperProvider.get());
  }
}
