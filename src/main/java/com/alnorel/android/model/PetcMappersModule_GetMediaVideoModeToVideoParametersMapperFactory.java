/*
 * Supplies a Mapper from MediaVideoMode to VideoParameters, obtained from
 * PetcMappersModule.INSTANCE. It is the opposite direction of the
 * VideoParameters-to-MediaVideoMode factory.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

public final class PetcMappersModule_GetMediaVideoModeToVideoParametersMapperFactory
    implements Factory<Mapper<MediaVideoMode, VideoParameters>> {
  private final PetcMappersModule module;

  private PetcMappersModule_GetMediaVideoModeToVideoParametersMapperFactory(
      PetcMappersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<MediaVideoMode, VideoParameters> get() {
    // Called anew on every get(). If the module method returns null, checkNotNull throws a
    // NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        PetcMappersModule.INSTANCE.provideMediaVideoModeToVideoParametersMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<MediaVideoMode, VideoParameters>> create(
      PetcMappersModule module) {
    return new PetcMappersModule_GetMediaVideoModeToVideoParametersMapperFactory(module);
  }
}
