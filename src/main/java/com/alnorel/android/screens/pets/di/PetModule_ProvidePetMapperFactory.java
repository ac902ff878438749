/*
 * Supplies PetMapper, which needs no inputs, through one shared stateless factory object.
 */
package com.alnorel.android.screens.pets.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.pets.data.mapper.PetMapper;

public final class PetModule_ProvidePetMapperFactory implements Factory<PetMapper> {
  private static final class InstanceHolder {
    private static final PetModule_ProvidePetMapperFactory instance = new PetModule_ProvidePetMapperFactory();
  }

  /**
   * Always the holder's single instance. It is created the first time this method runs, and class
   * initialisation guarantees that happens once.
   */
  public static PetModule_ProvidePetMapperFactory create() {
    return InstanceHolder.instance;
  }

  public static PetMapper provideMapper() {
    return Preconditions.checkNotNullFromProvides(PetModule.INSTANCE.providePetMapper());
  }

  @Override
  public PetMapper get() {
    return provideMapper();
  }
}
