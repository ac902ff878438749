/*
 * Supplies a Mapper from VideoParameters to MediaVideoMode, obtained from
 * PetcMappersModule.INSTANCE. It is the reverse of the MediaVideoMode-to-VideoParameters factory.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

public final class PetcMappersModule_GetVideoParametersToMediaVideoModeMapperFactory
    implements Factory<Mapper<VideoParameters, MediaVideoMode>> {
  private final PetcMappersModule module;

  private PetcMappersModule_GetVideoParametersToMediaVideoModeMapperFactory(
      PetcMappersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<VideoParameters, MediaVideoMode> get() {
    // Called anew on every get(). If the module method returns null, checkNotNull throws a
    // NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        PetcMappersModule.INSTANCE.provideVideoParametersToMediaVideoModeMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<VideoParameters, MediaVideoMode>> create(
      PetcMappersModule module) {
    return new PetcMappersModule_GetVideoParametersToMediaVideoModeMapperFactory(module);
  }
}
