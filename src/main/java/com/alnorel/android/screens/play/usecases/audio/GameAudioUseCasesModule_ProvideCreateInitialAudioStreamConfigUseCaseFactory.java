/*
 * Dagger factory that supplies CreateInitialAudioStreamConfigUseCase by asking the module's shared
 * instance to build one. The inputs are an application config, a capability-to-codec mapper and an
 * SSRC generator. Each factory holds one provider per input, and get pulls from all three and
 * calls the module again on every call, with no caching at this level. The static create and
 * provideUseCase let callers build the factory, or the use case itself, without going through an
 * instance.
 */
package com.alnorel.android.screens.play.usecases.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator;

public final class GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory implements Factory<CreateInitialAudioStreamConfigUseCase> {
  /**
   * Providers are only stored here and are queried later, inside get.
   */
  private final Provider<ApplicationConfig> applicationConfigProvider;

  private final Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  private final Provider<SsrcGenerator> ssrcGeneratorProvider;

  public GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory(
      Provider<ApplicationConfig> applicationConfigProvider,
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider,
      Provider<SsrcGenerator> ssrcGeneratorProvider) {
    this.applicationConfigProvider = applicationConfigProvider;
    this.mapperProvider = mapperProvider;
    this.ssrcGeneratorProvider = ssrcGeneratorProvider;
  }

  public static GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory create(
      Provider<ApplicationConfig> applicationConfigProvider,
      Provider<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider,
      Provider<SsrcGenerator> ssrcGeneratorProvider) {
    return new GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory(applicationConfigProvider, mapperProvider, ssrcGeneratorProvider);
  }

  /**
   * Goes through the module's shared instance; the module's result is passed through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CreateInitialAudioStreamConfigUseCase provideUseCase(ApplicationConfig applicationConfig,
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper, SsrcGenerator ssrcGenerator) {
    return Preconditions.checkNotNullFromProvides(GameAudioUseCasesModule.INSTANCE.createInitialAudioStreamConfig(applicationConfig, mapper, ssrcGenerator));
  }

  @Override
  public CreateInitialAudioStreamConfigUseCase get() {
    // Providers are queried in argument order: config, then mapper, then generator. Each call
    // repeats the queries.
    return provideUseCase(applicationConfigProvider.get(), mapperProvider.get(), ssrcGeneratorProvider.get());
  }
}
