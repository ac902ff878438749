/*
 * Supplies breed mappers to Dagger through one shared factory instance that a holder class creates
 * lazily. Each get call builds a new BreedModelMapper instead of reusing one.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;

public final class MappersModule_ProvideBreedModelMapperFactory implements Factory<Mapper<Breed, BreedModel>> {
  @Override
  public Mapper<Breed, BreedModel> get() {
    return provideBreedModelMapper();
  }

  public static MappersModule_ProvideBreedModelMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<Breed, BreedModel> provideBreedModelMapper() {
    Mapper<Breed, BreedModel> mapper = new BreedModelMapper();
    // The check cannot fail for a freshly constructed object; it keeps the provider's non-null
    // contract.
    Preconditions.checkNotNull(mapper);
    return mapper;
  }

  /**
   * Holder class initialization creates the shared instance on the first create call, and class
   * loading ensures there is only one.
   */
  private static final class InstanceHolder {
    private static final MappersModule_ProvideBreedModelMapperFactory INSTANCE = new MappersModule_ProvideBreedModelMapperFactory();
  }
}
