/*
 * Builds KindModelMapper instances for Dagger and wires in a breed mapper obtained from a
 * provider. Each get call asks the provider for a breed mapper and wraps it in a new
 * KindModelMapper, so breed handling inside kinds is whatever that provider supplies.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;
import com.alnorel.android.core.network.entity.pet.Kind;

public final class MappersModule_ProvideKindsAndBreedsModelMapperFactory implements Factory<Mapper<Kind, KindModel>> {
  private final Provider<Mapper<Breed, BreedModel>> breedModelMapperProvider;

  public MappersModule_ProvideKindsAndBreedsModelMapperFactory(
      Provider<Mapper<Breed, BreedModel>> breedModelMapperProvider) {
    this.breedModelMapperProvider = breedModelMapperProvider;
  }

  @Override
  public Mapper<Kind, KindModel> get() {
    return provideKindsAndBreedsModelMapper(breedModelMapperProvider.get());
  }

  /**
   * The provider is not validated here; a null provider only fails with NullPointerException on
   * the first get call.
   */
  public static MappersModule_ProvideKindsAndBreedsModelMapperFactory create(
      Provider<Mapper<Breed, BreedModel>> breedModelMapperProvider) {
    return new MappersModule_ProvideKindsAndBreedsModelMapperFactory(breedModelMapperProvider);
  }

  public static Mapper<Kind, KindModel> provideKindsAndBreedsModelMapper(
      Mapper<Breed, BreedModel> breedModelMapper) {
    // KindModelMapper throws IllegalArgumentException on a null breed mapper, so that case fails
    // before the null check below is reached.
    Mapper<Kind, KindModel> kindModelMapper = new KindModelMapper(breedModelMapper);
    Preconditions.checkNotNull(kindModelMapper);
    return kindModelMapper;
  }
}
