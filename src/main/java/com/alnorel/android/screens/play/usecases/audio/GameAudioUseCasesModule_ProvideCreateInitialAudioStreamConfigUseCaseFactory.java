package com.alnorel.android.screens.play.usecases.audio;

import com.symetec.InstanceFactory;
import com.symetec.NullChecks;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator;

/**
 * Provides CreateInitialAudioStreamConfigUseCase. The three holders are stored at construction,
 * but their values are read only when get is called.
 */
public final class GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory implements InstanceFactory<CreateInitialAudioStreamConfigUseCase> {
  private final ViewModelProviderHolder<ApplicationConfig> applicationConfigProvider;

  private final ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider;

  private final ViewModelProviderHolder<SsrcGenerator> ssrcGeneratorProvider;

  public GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory(
      ViewModelProviderHolder<ApplicationConfig> applicationConfigProvider,
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider,
      ViewModelProviderHolder<SsrcGenerator> ssrcGeneratorProvider) {
    this.applicationConfigProvider = applicationConfigProvider;
    this.mapperProvider = mapperProvider;
    this.ssrcGeneratorProvider = ssrcGeneratorProvider;
  }

  public static GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory create(
      ViewModelProviderHolder<ApplicationConfig> applicationConfigProvider,
      ViewModelProviderHolder<Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>> mapperProvider,
      ViewModelProviderHolder<SsrcGenerator> ssrcGeneratorProvider) {
    return new GameAudioUseCasesModule_ProvideCreateInitialAudioStreamConfigUseCaseFactory(applicationConfigProvider, mapperProvider, ssrcGeneratorProvider);
  }

  /**
   * Goes through the module's shared instance; the module's result is passed through
   * NullChecks.requireNonNull before it is returned.
   */
  public static CreateInitialAudioStreamConfigUseCase provideUseCase(ApplicationConfig applicationConfig,
      Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper, SsrcGenerator ssrcGenerator) {
    return NullChecks.requireNonNull(GameAudioUseCasesModule.instance.createInitialAudioStreamConfig(applicationConfig, mapper, ssrcGenerator));
  }

  @Override
  public CreateInitialAudioStreamConfigUseCase get() {
    // This class keeps no instance of its own, so each get asks the module again with freshly read
    // dependencies.
    return provideUseCase(applicationConfigProvider.get(), mapperProvider.get(), ssrcGeneratorProvider.get());
  }
}
