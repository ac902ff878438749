/*
 * Supplies the mapper from audio mode capabilities to codec info through a Dagger factory. On each
 * get(), it takes the current ApplicationConfig from its provider and passes it to
 * PetcMappersModule.INSTANCE.getMediaAudioCodecInfoMapper. The resulting mapper reads the initial
 * audio bitrate from that config. A null result from the module fails in
 * Preconditions.checkNotNull.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;

public final class PetcMappersModule_GetMediaAudioCodecInfoMapperFactory implements Factory<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> {
  private final Provider<ApplicationConfig> applicationConfigProvider;

  public PetcMappersModule_GetMediaAudioCodecInfoMapperFactory(Provider<ApplicationConfig> applicationConfigProvider) {
    this.applicationConfigProvider = applicationConfigProvider;
  }

  public static PetcMappersModule_GetMediaAudioCodecInfoMapperFactory create(Provider<ApplicationConfig> applicationConfigProvider) {
    return new PetcMappersModule_GetMediaAudioCodecInfoMapperFactory(applicationConfigProvider);
  }

  public static Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> getMediaAudioCodecInfoMapper(ApplicationConfig applicationConfig) {
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.getMediaAudioCodecInfoMapper(applicationConfig));
  }

  @Override
  public Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> get() {
    // The config is fetched on every get(), so a mapper built later captures whatever config
    // instance the provider returns at that time.
    return getMediaAudioCodecInfoMapper(applicationConfigProvider.get());
  }
}
