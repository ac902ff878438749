/*
 * Supplies the mapper that reduces video mode capabilities to MediaVideoMode values. get() takes
 * no inputs; it asks PetcMappersModule.INSTANCE for the mapper on every call and rejects a null
 * result through Preconditions.checkNotNull.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

public final class PetcMappersModule_ProvideMediaVideoModeCapToMediaVideoModeMapperFactory implements Factory<Mapper<MediaVideoModeCap, MediaVideoMode>> {
  private static final class InstanceHolder {
    /**
     * The holder pattern delays building this stateless factory until create() first runs, and
     * then reuses the same instance for every later create() call.
     */
    private static final PetcMappersModule_ProvideMediaVideoModeCapToMediaVideoModeMapperFactory INSTANCE = new PetcMappersModule_ProvideMediaVideoModeCapToMediaVideoModeMapperFactory();
  }

  @Override
  public Mapper<MediaVideoModeCap, MediaVideoMode> get() {
    return provideMediaVideoModeCapToMediaVideoModeMapper();
  }

  public static PetcMappersModule_ProvideMediaVideoModeCapToMediaVideoModeMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<MediaVideoModeCap, MediaVideoMode> provideMediaVideoModeCapToMediaVideoModeMapper() {
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.provideMediaVideoModeCapToMediaVideoModeMapper());
  }
}
