package com.alnorel.android.screens.play.usecases.audio;

import com.symetec.InstanceFactory;
import com.symetec.NullChecks;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;

/**
 * Provides the duplex request audio use case. Its only dependency is the codec mapper, read from
 * its holder on every get.
 */
public final class GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory implements InstanceFactory<HandleUpdateRequestAudioUseCase> {
  private final ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  public GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory(
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public static GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory create(
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider) {
    return new GameAudioUseCasesModule_ProvideHandleUpdateRequestAudioDuplexUseCaseFactory(mapperProvider);
  }

  /**
   * Returns the same type as the simplex provider, so only this method's name tells the two
   * bindings apart.
   */
  public static HandleUpdateRequestAudioUseCase provideUseCase(
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
    return NullChecks.requireNonNull(GameAudioUseCasesModule.instance.createHandleUpdateRequestAudioDuplex(mapper));
  }

  @Override
  public HandleUpdateRequestAudioUseCase get() {
    return provideUseCase(mapperProvider.get());
  }
}
