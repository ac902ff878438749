/*
 * Supplies the MediaVideoMode-to-VideoParameters mapper. get() has no inputs; it asks
 * PetcMappersModule.INSTANCE for the mapper on every call and rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

public final class PetcMappersModule_ProvideMediaVideoModeToVideoParametersMapperFactory implements Factory<Mapper<MediaVideoMode, VideoParameters>> {
  private static final class InstanceHolder {
    /**
     * The holder pattern delays building this stateless factory until create() first runs, and
     * then reuses the same instance for every later create() call.
     */
    private static final PetcMappersModule_ProvideMediaVideoModeToVideoParametersMapperFactory INSTANCE = new PetcMappersModule_ProvideMediaVideoModeToVideoParametersMapperFactory();
  }

  @Override
  public Mapper<MediaVideoMode, VideoParameters> get() {
    return provideMediaVideoModeToVideoParametersMapper();
  }

  public static PetcMappersModule_ProvideMediaVideoModeToVideoParametersMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<MediaVideoMode, VideoParameters> provideMediaVideoModeToVideoParametersMapper() {
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.provideMediaVideoModeToVideoParametersMapper());
  }
}
