/*
 * Supplies the mapper in the reverse direction, from VideoParameters back to MediaVideoMode. get()
 * has no inputs; it asks PetcMappersModule.INSTANCE for the mapper on every call and rejects a
 * null result through Preconditions.checkNotNull.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

public final class PetcMappersModule_ProvideVideoParametersToMediaVideoModeMapperFactory implements Factory<Mapper<VideoParameters, MediaVideoMode>> {
  private static final class InstanceHolder {
    /**
     * The holder pattern delays building this stateless factory until create() first runs, and
     * then reuses the same instance for every later create() call.
     */
    private static final PetcMappersModule_ProvideVideoParametersToMediaVideoModeMapperFactory INSTANCE = new PetcMappersModule_ProvideVideoParametersToMediaVideoModeMapperFactory();
  }

  @Override
  public Mapper<VideoParameters, MediaVideoMode> get() {
    return provideVideoParametersToMediaVideoModeMapper();
  }

  public static PetcMappersModule_ProvideVideoParametersToMediaVideoModeMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<VideoParameters, MediaVideoMode> provideVideoParametersToMediaVideoModeMapper() {
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.provideVideoParametersToMediaVideoModeMapper());
  }
}
