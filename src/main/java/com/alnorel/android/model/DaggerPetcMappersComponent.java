/*
 * Builds the set of mappers between media, queue and configuration types. factory() returns a
 * Factory; its create(Context) checks the context and stores it, with a new
 * AlnorelApplicationConfigurationModule, in a PetcMappersComponentImpl. Each getter on that
 * implementation calls a static provider method and returns the result. Only the audio codec
 * mapper needs state: it gets an ApplicationConfig built from the stored module and context.
 * Nothing is cached here, so every getter call goes back to its provider.
 */
package com.alnorel.android.model;

import android.content.Context;

import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.AlnorelApplicationConfigurationModule;
import com.alnorel.android.core.AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

@SuppressWarnings("unchecked")
public final class DaggerPetcMappersComponent {
  private DaggerPetcMappersComponent() {}

  public static PetcMappersComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PetcMappersComponent.Factory {
    @Override
    public PetcMappersComponent create(Context applicationContext) {
      // A null context throws a NullPointerException right away, before any component exists,
      // instead of failing later inside applicationConfig().
      Preconditions.checkNotNull(applicationContext);
      // Each create call makes its own configuration module, so components from separate calls
      // share neither module nor context.
      return new PetcMappersComponentImpl(new AlnorelApplicationConfigurationModule(), applicationContext);
    }
  }

  private static final class PetcMappersComponentImpl implements PetcMappersComponent {
    private final AlnorelApplicationConfigurationModule alnorelApplicationConfigurationModule;

    private final Context context;

    private final PetcMappersComponentImpl petcMappersComponentImpl = this;

    /**
     * Asks the configuration module for an ApplicationConfig on every call, using the context
     * captured at construction. The result is not stored.
     */
    private ApplicationConfig applicationConfig() {
      return AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory.provideApplicationConfig(alnorelApplicationConfigurationModule, context);
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link QueueInfo} to {@link GameInfoModel}
     */
    @Override
    public Mapper<QueueInfo, GameInfoModel> getGameInfoModelMapper() {
      return PetcMappersModule_ProvideGameInfoModelMapperFactory.provideGameInfoModelMapper();
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link MediaAudioModeCap} to {@link MediaAudioCodecInfo}<{@link Codec}>
     */
    @Override
    public Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> getMediaAudioInfoCodecMapper() {
      // This is the only provider here that takes an argument. It gets a newly obtained
      // ApplicationConfig each time this getter runs.
      return PetcMappersModule_GetMediaAudioCodecInfoMapperFactory.getMediaAudioCodecInfoMapper(applicationConfig());
    }

    /**
     * Mapper to map from {@link MediaVideoModeCap}.class to {@link MediaVideoMode}.class
     */
    @Override
    public Mapper<MediaVideoModeCap, MediaVideoMode> getMediaVideoModeCapToMediaVideoModeMapper() {
      return PetcMappersModule_ProvideMediaVideoModeCapToMediaVideoModeMapperFactory.provideMediaVideoModeCapToMediaVideoModeMapper();
    }

    /**
     * Mapper to map from {@link MediaVideoMode}.class to {@link VideoParameters}.class
     */
    @Override
    public Mapper<MediaVideoMode, VideoParameters> getMediaVideoModeToVideoParametersMapper() {
      return PetcMappersModule_ProvideMediaVideoModeToVideoParametersMapperFactory.provideMediaVideoModeToVideoParametersMapper();
    }

    /**
     * Mapper to map from {@link VideoParameters}.class to {@link MediaVideoMode}.class
     */
    @Override
    public Mapper<VideoParameters, MediaVideoMode> getVideoParametersToMediaVideoModeMapper() {
      return PetcMappersModule_ProvideVideoParametersToMediaVideoModeMapperFactory.provideVideoParametersToMediaVideoModeMapper();
    }

    /**
     * The constructor is private, so the component can only be built through Factory.create, which
     * has already rejected a null context.
     */
    private PetcMappersComponentImpl(AlnorelApplicationConfigurationModule alnorelApplicationConfigurationModuleParam, Context contextParam) {
      this.alnorelApplicationConfigurationModule = alnorelApplicationConfigurationModuleParam;
      this.context = contextParam;
    }
  }
}
