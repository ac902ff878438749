/*
 * Supplies pet mappers to Dagger through one shared factory instance that a holder class creates
 * lazily. Each get call builds a new PetModelMapper, and since that mapper has no fields, separate
 * instances behave the same.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Pet;

public final class MappersModule_ProvidePetModelMapperFactory implements Factory<Mapper<Pet, PetModel>> {
  @Override
  public Mapper<Pet, PetModel> get() {
    return providePetModelMapper();
  }

  public static MappersModule_ProvidePetModelMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<Pet, PetModel> providePetModelMapper() {
    Mapper<Pet, PetModel> mapper = new PetModelMapper();
    // This check always passes, since the value was just constructed.
    Preconditions.checkNotNull(mapper);
    return mapper;
  }

  private static final class InstanceHolder {
    private static final MappersModule_ProvidePetModelMapperFactory INSTANCE = new MappersModule_ProvidePetModelMapperFactory();
  }
}
