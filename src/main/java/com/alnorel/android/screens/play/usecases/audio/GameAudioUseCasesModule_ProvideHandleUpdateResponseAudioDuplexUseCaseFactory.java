package com.alnorel.android.screens.play.usecases.audio;

import com.symetec.InstanceFactory;
import com.symetec.NullChecks;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;

/**
 * Provides the duplex response audio use case. Its only dependency is the codec mapper, read from
 * its holder on every get.
 */
public final class GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory implements InstanceFactory<HandleUpdateResponseAudioUseCase> {
  private final ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  public GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory(
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory create(
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    return new GameAudioUseCasesModule_ProvideHandleUpdateResponseAudioDuplexUseCaseFactory(mapperProvider);
  }

  /**
   * Returns the same type as the simplex provider, so only this method's name tells the two
   * bindings apart.
   */
  public static HandleUpdateResponseAudioUseCase provideUseCase(
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
    return NullChecks.requireNonNull(GameAudioUseCasesModule.instance.createHandleUpdateResponseAudioDuplex(mapper));
  }

  @Override
  public HandleUpdateResponseAudioUseCase get() {
    return provideUseCase(mapperProvider.get());
  }
}
