/*
 * Supplies a Mapper from MediaVideoModeCap to MediaVideoMode. create() takes the module and an
 * ApplicationConfig provider and keeps both, while get() asks
 * PetcMappersModule.INSTANCE.provideMediaVideoModeCapToMediaVideoModeMapper for the mapper on
 * every call.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

import javax.inject.Provider;

public final class PetcMappersModule_GetMediaVideoModeCapToMediaVideoModeMapperFactory
    implements Factory<Mapper<MediaVideoModeCap, MediaVideoMode>> {
  private final PetcMappersModule module;
  /**
   * Held for the lifetime of the factory. The constructor's assert rejects null only when
   * assertions are enabled.
   */
  private final Provider<ApplicationConfig> applicationConfigProvider;

  private PetcMappersModule_GetMediaVideoModeCapToMediaVideoModeMapperFactory(
      PetcMappersModule module, Provider<ApplicationConfig> applicationConfigProvider) {
    assert module != null;
    this.module = module;
    assert applicationConfigProvider != null;
    this.applicationConfigProvider = applicationConfigProvider;
  }

  @Override
  public Mapper<MediaVideoModeCap, MediaVideoMode> get() {
    // A null result from the module method becomes a NullPointerException carrying the @Provides
    // message rather than reaching consumers.
    return Preconditions.checkNotNull(
        PetcMappersModule.INSTANCE.provideMediaVideoModeCapToMediaVideoModeMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<MediaVideoModeCap, MediaVideoMode>> create(
      PetcMappersModule module, Provider<ApplicationConfig> applicationConfigProvider) {
    return new PetcMappersModule_GetMediaVideoModeCapToMediaVideoModeMapperFactory(
        module, applicationConfigProvider);
  }
}
